/*
 * Runs a remote-control screen that chooses a project, then up to four nested place levels and a
 * refresh interval, and then asks the server for the equipment under the deepest chosen node.
 * onCreate loads the project list. Picking a project or place stores its id and calls getItemData,
 * whose callback fills the next level's list and shows that level's row. Clicking a row sets code
 * and level and opens a picker dialog on that list. The field code is shared state: getItemData's
 * callback, both pickers' key handlers and the retry dialog branch on it, so it must be set before
 * a dialog opens or a request is sent.
 */
package com.pelnofen.watermanager.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.pelnofen.watermanager.R;
import com.pelnofen.watermanager.adapter.ChoiceProjectAdapter;
import com.pelnofen.watermanager.adapter.Item1ProjectAdapter;
import com.pelnofen.watermanager.base.BaseActivity;
import com.pelnofen.watermanager.cache.DataCache;
import com.pelnofen.watermanager.databinding.ActivityChoiceprejectBinding;
import com.pelnofen.watermanager.model.AllDeviceInfo;
import com.pelnofen.watermanager.model.AreaInfo;
import com.pelnofen.watermanager.model.DateInfo;
import com.pelnofen.watermanager.model.ItemInfo;
import com.pelnofen.watermanager.model.ProjectInfo;
import com.pelnofen.watermanager.utils.CommonUtils;
import com.pelnofen.watermanager.utils.HttpUtils;
import com.pelnofen.watermanager.utils.MyCallback;
import com.pelnofen.watermanager.utils.ToastUtil;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * 1.项目接口
 * 2.地点接口
 */
public class ChoiceProjectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View binding for the screen's layout; every row, text view and button is reached through it,
     * and onClick tells rows apart by comparing against its fields.
     */
    private ActivityChoiceprejectBinding binding;
    /**
     * Starts empty, so clicking the project row before getAllProject answers opens an empty
     * picker; a successful response replaces the whole list.
     */
    private List<ProjectInfo> projectInfos = new ArrayList<>();
    /**
     * Last chosen project; the commit request reads its id when level is "1".
     */
    private ProjectInfo projectInfo;
    /**
     * Children of the chosen project, one level down, filled by getItemData while code is 0 and
     * shown when the area row is clicked.
     */
    private List<ItemInfo> areaList;
    /**
     * Parent node for getItemData's next request; set to the project id or to the id of the place
     * just picked.
     */
    private String id;
    /**
     * Id of the deepest node picked so far; the commit request sends it whenever level is not "1".
     */
    private String placeId;
    /**
     * Id the commit request sends, also handed to ViewPagerActivity as the extra "id".
     */
    private String paramId;
    /**
     * Level of the row last opened, "1" for project up to "5" for item 4; onClick sets it and the
     * back key in showItemDialog rebuilds it.
     */
    private String level;
    /**
     * getItemData requests level code + 1, so code 0 (project picked) asks for the first place
     * level.
     */
    private int code = 0; // 0:项目 1:区域 2:Item2 3:Item3 4:Item4 5:时间 6:时间单元
    /**
     * Holds the parsed reply of the last commit request; only its equipment list is checked here.
     */
    private AllDeviceInfo deviceInfo = new AllDeviceInfo();
    /**
     * Retry dialog built by showErrorDialog; the pickers use local dialogs of the same name, so
     * they do not overwrite this field.
     */
    public AlertDialog mDialog;
    /**
     * Place picked at each of the four levels, written by showItemDialog under codes 1 to 4.
     */
    private ItemInfo itemInfo1, itemInfo2, itemInfo3, itemInfo4;
    /**
     * Children of the area, item 2 and item 3 picks, filled by getItemData under codes 1, 2 and 3.
     */
    private List<ItemInfo> item2List, item3List, item4List;
    /**
     * Interval labels; a pick at index i stores (i + 1) * 5 seconds, so index 3, "20 秒", stores
     * 20.
     */
    private String[] times = {"5秒", "10 秒", "15 秒", "20 秒", "25 秒", "30 秒"};

    /**
     * Closes any loading dialog HttpUtils still holds, builds the view, wires the focus
     * highlights, sets default interval values and starts loading projects.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (HttpUtils.mDialog != null) {
            HttpUtils.mDialog.dismiss();
        }
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView so its root becomes the activity's view.
        binding = ActivityChoiceprejectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.txtProject.setText("");
        // Clears the bound text variable, and the next line routes every bound click to onClick.
        binding.setVal("");
        binding.setOnClickListener(this);
        // 设置item的焦点设置
        binding.llProject.setFocusable(true);
        // Each row swaps its background on focus, ll_f1 when focused and ll_bg otherwise, so a
        // remote user can see which row holds focus.
        binding.llProject.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                binding.llProject.setBackgroundResource(b ? R.drawable.ll_f1 : R.mipmap.ll_bg);
            }
        });

        binding.llArea.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                binding.llArea.setBackgroundResource(b ? R.drawable.ll_f1 : R.mipmap.ll_bg);
            }
        });
        binding.llItem2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                binding.llItem2.setBackgroundResource(b ? R.drawable.ll_f1 : R.mipmap.ll_bg);
            }
        });
        binding.llItem3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                binding.llItem3.setBackgroundResource(b ? R.drawable.ll_f1 : R.mipmap.ll_bg);
            }
        });
        binding.llItem4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                binding.llItem4.setBackgroundResource(b ? R.drawable.ll_f1 : R.mipmap.ll_bg);
            }
        });
        binding.llTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                binding.llTime.setBackgroundResource(b ? R.drawable.ll_f1 : R.mipmap.ll_bg);
            }
        });
        // The settings row recolours the txtSet view inside it, blue when the row is focused and
        // gray otherwise, rather than its own background.
        binding.llSet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                binding.txtSet.setBackgroundResource(b ? R.drawable.btn_blue : R.drawable.btn_gray);
            }
        });
        // The commit button follows the same blue-when-focused, gray-otherwise rule as the
        // settings text.
        binding.btnCommit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                binding.btnCommit.setBackgroundResource(b ? R.drawable.btn_blue : R.drawable.btn_gray);
            }
        });
        // The stored interval matches the "5 秒" label; any pick overwrites it with a multiple of 5.
        DataCache.cache_time = 5;
        // Default time unit id; a pick under code 6 replaces it with the chosen unit's id.
        DataCache.cache_timeUnit = "1";
        binding.txtTime.setText("5 秒");
        // Rows stay empty until this request succeeds; the area row is only usable once a project
        // is chosen.
        getProjectData();
        // Shows the system info text kept in DataCache.
        binding.systemInfo.setText(DataCache.cache_system_info);
    }

    /**
     * 获取所有项目
     */
    public void getProjectData() {
        // Opens the loading dialog that HttpUtils keeps in HttpUtils.mDialog; both callbacks below
        // dismiss it.
        HttpUtils.showDialog(this);
        // Fetches every project in one GET with no parameters.
        HttpUtils.getRequest(new RequestParams(HttpUtils.BaseUrl + "/interconnect-server/business/getAllProject"), new MyCallback(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // Replies carry a success flag, a data field and a message; when success is
                    // false the message is toasted and projectInfos is left unchanged.
                    if (obj.getBoolean("success")) {
                        projectInfos = JSON.parseArray(obj.getString("data"), ProjectInfo.class);
                    } else {
                        ToastUtil.showToast(ChoiceProjectActivity.this, obj.getString("message"));
                    }
                } catch (JSONException e) {
                    // A parse error is only printed; the loader is still closed below because the
                    // dismissal follows the catch block.
                    e.printStackTrace();
                }
                // Runs after success, a false flag or a parse error alike, so the loader never
                // stays up after a reply.
                HttpUtils.mDialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                HttpUtils.mDialog.dismiss();
                // HTTP 404 shows the maintenance text, any other HTTP error the server-error text;
                // connection and unknown-host errors open the full-screen retry dialog, and any
                // other exception only closes the loader.
                if (ex instanceof HttpException) {
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(ChoiceProjectActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(ChoiceProjectActivity.this, "服务器异常");
                    }
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    // The retry dialog reads code when center is pressed to choose which request
                    // to repeat.
                    showErrorDialog(ChoiceProjectActivity.this);
                }
            }
        });
    }

    /**
     * 根据项目获取地点一层一层的item数据
     */
    public void getItemData() {
        // Loading dialog for the level request, closed in both callbacks.
        HttpUtils.showDialog(this);
        // Example: after an area pick code is 1, so level 2 is requested with id set to that
        // area's id.
        int defaultLevel = code + 1;
        RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/interconnect-server/business/getProjectPlaceVoByMultilId");
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("level", String.valueOf(defaultLevel));
        HttpUtils.getRequest(params, new MyCallback(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getBoolean("success")) {
                        AreaInfo areaInfo = JSON.parseObject(obj.getString("data"), AreaInfo.class);
                        // The reply is stored by code: a non-empty list fills that level's list
                        // and shows the next row, an empty list hides the next row, and a null
                        // reply hides the next row and every deeper row.
                        switch (code) {
                            case 0:
                                if (areaInfo != null) {
                                    // Deeper rows need no hiding in this branch because the picker
                                    // hid them before calling this method.
                                    if (areaInfo.getPlaceVoList().size() == 0) {
                                        binding.llArea.setVisibility(View.GONE);
                                    } else {
                                        binding.llArea.setVisibility(View.VISIBLE);
                                        // The list is replaced only when non-empty; an empty reply
                                        // leaves the old list in place but its row hidden.
                                        areaList = areaInfo.getPlaceVoList();
                                    }
                                } else {
                                    binding.llArea.setVisibility(View.GONE);
                                    binding.llItem2.setVisibility(View.GONE);
                                    binding.llItem3.setVisibility(View.GONE);
                                    binding.llItem4.setVisibility(View.GONE);
                                }
                                break;
                            // Same rule one level down: the children of the chosen area feed the
                            // item 2 row.
                            case 1:
                                if (areaInfo != null) {
                                    if (areaInfo.getPlaceVoList().size() == 0) {
                                        binding.llItem2.setVisibility(View.GONE);
                                    } else {
                                        binding.llItem2.setVisibility(View.VISIBLE);
                                        item2List = areaInfo.getPlaceVoList();
                                    }
                                } else {
                                    binding.llItem2.setVisibility(View.GONE);
                                    binding.llItem3.setVisibility(View.GONE);
                                    binding.llItem4.setVisibility(View.GONE);
                                }
                                break;
                            // Children of the item 2 pick feed the item 3 row.
                            case 2:
                                if (areaInfo != null) {
                                    if (areaInfo.getPlaceVoList().size() == 0) {
                                        binding.llItem3.setVisibility(View.GONE);
                                    } else {
                                        binding.llItem3.setVisibility(View.VISIBLE);
                                        item3List = areaInfo.getPlaceVoList();
                                    }
                                } else {
                                    binding.llItem3.setVisibility(View.GONE);
                                    binding.llItem4.setVisibility(View.GONE);
                                }
                                break;
                            // Deepest level kept here; picks under code 4 only record the choice
                            // and send no further request.
                            case 3:
                                if (areaInfo != null) {
                                    if (areaInfo.getPlaceVoList().size() == 0) {
                                        binding.llItem4.setVisibility(View.GONE);
                                    } else {
                                        binding.llItem4.setVisibility(View.VISIBLE);
                                        item4List = areaInfo.getPlaceVoList();
                                    }
                                } else {
                                    binding.llItem4.setVisibility(View.GONE);
                                }
                                break;
                        }
                    } else {
                        // A false success flag toasts the server message and leaves rows and lists
                        // as they were.
                        ToastUtil.showToast(ChoiceProjectActivity.this, obj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Closes the loader whether the reply parsed or not.
                HttpUtils.mDialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                HttpUtils.mDialog.dismiss();
                // Only connection and unknown-host errors open the retry dialog; HTTP errors here
                // just close the loader.
                if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    showErrorDialog(ChoiceProjectActivity.this);
                }
            }
        });
    }


    /**
     * 获取图表时间单元
     */
    public void getTimeCellData() {
        // Fetches chart time units and lists them in showItemDialog; a pick under code 6 stores
        // the unit's id in DataCache.cache_timeUnit.
        HttpUtils.getRequest(new RequestParams(HttpUtils.BaseUrl + "/monitor-server/monitor/getTimeUnit"), new MyCallback(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getBoolean("success")) {
                        List<DateInfo> timeDataList = JSON.parseArray(obj.getString("data"), DateInfo.class);
                        List<ItemInfo> timeList = new ArrayList<>();
                        // Each DateInfo becomes an ItemInfo whose place field holds the unit's
                        // name, since the item picker shows place text.
                        for (DateInfo info : timeDataList) {
                            ItemInfo info1 = new ItemInfo();
                            info1.setId(info.getId());
                            info1.setPlace(info.getName());
                            timeList.add(info1);
                        }
                        // The picker opens straight from the callback once the list is built.
                        showItemDialog(timeList);
                    } else {
                        ToastUtil.showToast(ChoiceProjectActivity.this, obj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Closes the loader HttpUtils last opened, then maps the error the same way as the
                // project request.
                HttpUtils.mDialog.dismiss();
                if (ex instanceof HttpException) {
                    if (((HttpException) ex).getCode() == 404) {
                        HttpUtils.showErrorDialog(ChoiceProjectActivity.this, "服务器正在维护中！");
                    } else {
                        HttpUtils.showErrorDialog(ChoiceProjectActivity.this, "服务器异常");
                    }
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    showErrorDialog(ChoiceProjectActivity.this);
                }
            }
        });
    }


    /**
     * Project picker: the cursor DataCache.cache_choiceItem starts at 0 and moves to the project
     * named in txtProject; center, Enter or a tap picks, back closes, and up and down move the
     * cursor within the list.
     */
    public void showDialog(final List<ProjectInfo> listdata) {
        // The cursor is shared through DataCache, so each picker resets it before use.
        DataCache.cache_choiceItem = 0;
        // Local dialog that shadows the mDialog field, so closing it leaves the retry dialog field
        // alone.
        AlertDialog mDialog = new AlertDialog.Builder(this, R.style.edit_AlertDialog_style).create();
        // 点击外部不消失
        mDialog.setCanceledOnTouchOutside(false);
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_chocieproject, null);
        // AlertDialog installs its own content while it is first shown, so the custom layout is
        // set after show to replace it.
        mDialog.show();
        mDialog.setContentView(mView);

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Width is 360 pixels; height wraps the list.
        window.setLayout(360, LinearLayout.LayoutParams.WRAP_CONTENT);

        final ListView mlist = mView.findViewById(R.id.list_dialog_chocieproject);
        ChoiceProjectAdapter adapter = new ChoiceProjectAdapter(this);
        mlist.setAdapter(adapter);
        adapter.setList(listdata);
        adapter.notifyDataSetChanged();
        // Example: list [A, B, C] with txtProject "C" moves the cursor to 2; a name not found
        // leaves it at 0.
        if (code == 0 && !TextUtils.isEmpty(binding.txtProject.getText().toString())) {
            DataCache.cache_choiceItem = getProjectIndex(listdata, binding.txtProject.getText().toString());
        }
        // 遥控器按键
        mlist.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    // Center and Enter pick the row under the cursor, not the ListView's own
                    // selection.
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        // A project pick sets both placeId and id to the project id, hides item
                        // rows 2 to 4 and loads the first place level while code is still 0.
                        if (code == 0) {
                            projectInfo = listdata.get(DataCache.cache_choiceItem);
                            placeId = projectInfo.getId();
                            binding.txtProject.setText(listdata.get(DataCache.cache_choiceItem).getName());
                            binding.setVal("");
                            id = projectInfo.getId();
                            binding.llItem2.setVisibility(View.GONE);
                            binding.llItem3.setVisibility(View.GONE);
                            binding.llItem4.setVisibility(View.GONE);
                            getItemData();
                        }
                        mDialog.dismiss();
                        break;
                    // Back closes the picker and changes no selection.
                    case KeyEvent.KEYCODE_BACK:
                        mDialog.dismiss();
                        break;
                    // isFastDoubleClick drops quick repeats; the cursor stops at 0 and the list
                    // scrolls to it and redraws.
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (!CommonUtils.isFastDoubleClick()) {
                            if (DataCache.cache_choiceItem > 0) {
                                DataCache.cache_choiceItem--;
                            }
                            mlist.setSelection(DataCache.cache_choiceItem);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (!CommonUtils.isFastDoubleClick()) {
                            // The cursor stops at size - 1; with an empty list that bound is -1,
                            // so the cursor stays at 0.
                            if (DataCache.cache_choiceItem < listdata.size() - 1) {
                                DataCache.cache_choiceItem++;
                            }
                            mlist.setSelection(DataCache.cache_choiceItem);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
                // Returns false so the key is not consumed and the list's own key handling still
                // runs.
                return false;
            }
        });
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap picks row i with the same steps as the center key.
                if (code == 0) {
                    projectInfo = listdata.get(i);
                    placeId = projectInfo.getId();
                    binding.txtProject.setText(listdata.get(i).getName());
                    binding.setVal("");
                    id = projectInfo.getId();
                    binding.llItem2.setVisibility(View.GONE);
                    binding.llItem3.setVisibility(View.GONE);
                    binding.llItem4.setVisibility(View.GONE);
                    getItemData();
                }
                mDialog.dismiss();
            }
        });
    }

    /**
     * 获取上一个被选中项目Item的index
     */
    public int getItemIndex(List<ItemInfo> list, String name) {
        // Linear search by place text; returns the first match, or 0 when nothing matches or the
        // list is empty, e.g. ["East", "West"] with "West" gives 1.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPlace().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 获取上一个被选中项目的index
     */
    public int getProjectIndex(List<ProjectInfo> list, String name) {
        // Same search on project names; 0 doubles as "not found", so a miss puts the cursor on the
        // first row.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Shared picker for place levels (codes 1 to 4), the interval list (code 5) and time units
     * (code 6); code chooses which text view seeds the cursor and what a pick writes.
     */
    public void showItemDialog(final List<ItemInfo> itemInfos) {
        // Resets the shared cursor; the code switch below may move it to the current choice.
        DataCache.cache_choiceItem = 0;
        AlertDialog mDialog = new AlertDialog.Builder(this, R.style.edit_AlertDialog_style).create();
        // 点击外部不消失
        mDialog.setCanceledOnTouchOutside(false);
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_chocieproject, null);
        mDialog.show();
        mDialog.setContentView(mView);

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Width is 300 pixels, narrower than the project picker.
        window.setLayout(300, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The same layout's list is read as a ListView in showDialog and as a SmoothScrollListView
        // here, so the view in that layout must be a SmoothScrollListView for this cast to
        // succeed.
        final SmoothScrollListView mlist = mView.findViewById(R.id.list_dialog_chocieproject);
        Item1ProjectAdapter adapter = new Item1ProjectAdapter(this);
        mlist.setAdapter(adapter);
        // Lets focusable views inside the rows take focus.
        mlist.setItemsCanFocus(true);
        // 定位到上一个选中的项目
        switch (code) {
            // Case 0 matches the project name against place names; case 5 matches txtTime against
            // the interval labels, e.g. "10 秒" gives 1; code 6 has no case, so its cursor stays at
            // 0.
            case 0:
                if (!TextUtils.isEmpty(binding.txtProject.getText().toString())) {
                    DataCache.cache_choiceItem = getItemIndex(itemInfos, binding.txtProject.getText().toString());
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(binding.txtArea.getText().toString())) {
                    DataCache.cache_choiceItem = getItemIndex(itemInfos, binding.txtArea.getText().toString());
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(binding.txtItem2.getText().toString())) {
                    DataCache.cache_choiceItem = getItemIndex(itemInfos, binding.txtItem2.getText().toString());
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(binding.txtItem3.getText().toString())) {
                    DataCache.cache_choiceItem = getItemIndex(itemInfos, binding.txtItem3.getText().toString());
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(binding.txtItem4.getText().toString())) {
                    DataCache.cache_choiceItem = getItemIndex(itemInfos, binding.txtItem4.getText().toString());
                }
                break;
            case 5:
                if (!TextUtils.isEmpty(binding.txtTime.getText().toString())) {
                    DataCache.cache_choiceItem = getItemIndex(itemInfos, binding.txtTime.getText().toString());
                }
                break;
        }
        // 遥控器按键
        mlist.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        // Codes 1 to 3 store the pick, clear and hide every deeper level, point id
                        // at the pick and load its children; code 4 only stores; code 5 sets the
                        // interval; code 6 sets the time unit.
                        switch (code) {
                            case 1:
                                itemInfo1 = itemInfos.get(DataCache.cache_choiceItem);
                                placeId = itemInfo1.getId();
                                binding.txtArea.setText(itemInfos.get(DataCache.cache_choiceItem).getPlace());
                                binding.txtItem2.setText("");
                                binding.txtItem3.setText("");
                                binding.txtItem4.setText("");
                                // id must be set before getItemData, which sends it and requests
                                // level code + 1.
                                id = placeId;
                                binding.llItem2.setVisibility(View.GONE);
                                binding.llItem3.setVisibility(View.GONE);
                                binding.llItem4.setVisibility(View.GONE);
                                getItemData();
                                break;
                            case 2:
                                itemInfo2 = itemInfos.get(DataCache.cache_choiceItem);
                                placeId = itemInfo2.getId();
                                binding.txtItem2.setText(itemInfos.get(DataCache.cache_choiceItem).getPlace());
                                binding.txtItem3.setText("");
                                binding.txtItem4.setText("");
                                id = placeId;
                                binding.llItem3.setVisibility(View.GONE);
                                binding.llItem4.setVisibility(View.GONE);
                                getItemData();
                                break;
                            case 3:
                                itemInfo3 = itemInfos.get(DataCache.cache_choiceItem);
                                placeId = itemInfo3.getId();
                                binding.txtItem3.setText(itemInfos.get(DataCache.cache_choiceItem).getPlace());
                                binding.txtItem4.setText("");
                                binding.llItem4.setVisibility(View.GONE);
                                id = placeId;
                                getItemData();
                                break;
                            case 4:
                                itemInfo4 = itemInfos.get(DataCache.cache_choiceItem);
                                placeId = itemInfo4.getId();
                                binding.txtItem4.setText(itemInfos.get(DataCache.cache_choiceItem).getPlace());
                                break;
                            case 5:
                                // Seconds come from the cursor, not the label: cursor 2 gives (2 +
                                // 1) * 5 = 15.
                                DataCache.cache_time = (DataCache.cache_choiceItem + 1) * 5;
                                binding.txtTime.setText(itemInfos.get(DataCache.cache_choiceItem).getPlace());
                                break;
                            case 6:
                                // Stores the time unit id from the server list; nothing on screen
                                // changes.
                                DataCache.cache_timeUnit = itemInfos.get(DataCache.cache_choiceItem).getId();
                                break;
                        }
                        mDialog.dismiss();
                        break;
                    // Back rebuilds code and level from the deepest non-empty text field, checked
                    // top down so the last one wins; e.g. a project and area set but item 2 empty
                    // gives code 1 and level "2".
                    case KeyEvent.KEYCODE_BACK:
                        if (!TextUtils.isEmpty(binding.txtProject.getText().toString())) {
                            code = 0;
                            level = "1";
                        }
                        if (!TextUtils.isEmpty(binding.txtArea.getText().toString())) {
                            code = 1;
                            level = "2";
                        }
                        if (!TextUtils.isEmpty(binding.txtItem2.getText().toString())) {
                            code = 2;
                            level = "3";
                        }
                        if (!TextUtils.isEmpty(binding.txtItem3.getText().toString())) {
                            code = 3;
                            level = "4";
                        }
                        if (!TextUtils.isEmpty(binding.txtItem4.getText().toString())) {
                            code = 4;
                            level = "5";
                        }
                        mDialog.dismiss();
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (!CommonUtils.isFastDoubleClick()) {
                            if (DataCache.cache_choiceItem > 0) {
                                DataCache.cache_choiceItem--;
                            }
                            mlist.setSelection(DataCache.cache_choiceItem);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (!CommonUtils.isFastDoubleClick()) {
                            // Upper bound for the cursor is the last index of this dialog's list.
                            if (DataCache.cache_choiceItem < itemInfos.size() - 1) {
                                DataCache.cache_choiceItem++;
                            }
                            mlist.setSelection(DataCache.cache_choiceItem);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
                return false;
            }
        });
        // Rows are bound after the key listener is in place; the cursor found above is then
        // applied to the filled list.
        adapter.setList(itemInfos);
        adapter.notifyDataSetChanged();
        // The cursor is applied once the list holds the rows, so it is not discarded.
        mlist.setSelection(DataCache.cache_choiceItem);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap at row i takes the same branches as the center key; rows are hidden before
                // id is set here, which only matters for getItemData, run last.
                switch (code) {
                    case 1:
                        itemInfo1 = itemInfos.get(i);
                        placeId = itemInfo1.getId();
                        binding.txtArea.setText(itemInfos.get(i).getPlace());
                        binding.txtItem2.setText("");
                        binding.txtItem3.setText("");
                        binding.txtItem4.setText("");
                        binding.llItem2.setVisibility(View.GONE);
                        binding.llItem3.setVisibility(View.GONE);
                        binding.llItem4.setVisibility(View.GONE);
                        id = placeId;
                        getItemData();
                        break;
                    case 2:
                        itemInfo2 = itemInfos.get(i);
                        placeId = itemInfo2.getId();
                        binding.txtItem2.setText(itemInfos.get(i).getPlace());
                        binding.txtItem3.setText("");
                        binding.txtItem4.setText("");
                        binding.llItem3.setVisibility(View.GONE);
                        binding.llItem4.setVisibility(View.GONE);
                        id = placeId;
                        getItemData();
                        break;
                    case 3:
                        itemInfo3 = itemInfos.get(i);
                        placeId = itemInfo3.getId();
                        binding.txtItem3.setText(itemInfos.get(i).getPlace());
                        binding.txtItem4.setText("");
                        binding.llItem4.setVisibility(View.GONE);
                        id = placeId;
                        getItemData();
                        break;
                    case 4:
                        itemInfo4 = itemInfos.get(i);
                        placeId = itemInfo4.getId();
                        binding.txtItem4.setText(itemInfos.get(i).getPlace());
                        break;
                    case 5:
                        // Tap position 0 gives 5 seconds, position 5 gives 30.
                        DataCache.cache_time = (i + 1) * 5;
                        binding.txtTime.setText(itemInfos.get(i).getPlace());
                        break;
                    case 6:
                        // Time unit ids come from getTimeCellData's list, so this case assumes
                        // that list is showing.
                        DataCache.cache_timeUnit = itemInfos.get(i).getId();
                        break;
                }
                mDialog.dismiss();
            }
        });

    }


    /**
     * Full-screen network-error dialog kept in the mDialog field so its key listener can close it;
     * center closes and retries by code, back just closes.
     */
    public void showErrorDialog(final Context mContext) {
        mDialog = new AlertDialog.Builder(mContext, R.style.edit_AlertDialog_style).create();
        // 点击外部不消失
        mDialog.setCanceledOnTouchOutside(false);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_neterror, null);
        mDialog.show();
        mDialog.setContentView(mView);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Fills the whole window in both directions, unlike the pickers.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // The key listener sits on the inflated error view rather than on the dialog.
        mView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        // A retry closes this dialog, then reloads the projects for codes 0 to 3
                        // and reloads the item level for code 4. Code 5 is not listed, so pressing
                        // center there does nothing more.
                        mDialog.dismiss();
                        switch (code) {
                            case 0:
                                getProjectData();
                                break;
                            case 1:
                                getProjectData();
                                break;
                            case 2:
                                getProjectData();
                                break;
                            case 3:
                                getProjectData();
                                break;
                            case 4:
                                getItemData();
                                break;
                            case 6:
                                getTimeCellData();
                                break;
                        }
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        // Back only closes the dialog; no request is repeated.
                        mDialog.dismiss();
                        break;
                }
                // Returns false so the key still reaches other handlers.
                return false;
            }
        });
    }


    /**
     * Each place row opens only when the level above has text, so levels are picked top down; code
     * and level are set first because the picker and its callbacks read them.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.llProject) {
            code = 0;
            level = "1";
            // The project picker gets whatever getProjectData has stored, possibly still empty.
            showDialog(projectInfos);
        } else if (view == binding.llArea && !TextUtils.isEmpty(binding.txtProject.getText().toString())) {
            code = 1;
            level = "2";
            showItemDialog(areaList);
        } else if (view == binding.llItem2 && !TextUtils.isEmpty(binding.txtArea.getText().toString())) {
            code = 2;
            level = "3";
            showItemDialog(item2List);
        } else if (view == binding.llItem3 && !TextUtils.isEmpty(binding.txtItem2.getText().toString())) {
            code = 3;
            level = "4";
            showItemDialog(item3List);
        } else if (view == binding.llItem4 && !TextUtils.isEmpty(binding.txtItem3.getText().toString())) {
            code = 4;
            level = "5";
            showItemDialog(item4List);
        } else if (view == binding.llSet) {
            // The settings row hides itself and reveals the interval row; nothing in this code
            // reverses the swap.
            binding.llSet.setVisibility(View.GONE);
            binding.llTime.setVisibility(View.VISIBLE);
        } else if (view == binding.llTime) {
            // Code 5 makes the item picker set the interval; entries get ids "0" to "5" and the
            // labels from times.
            code = 5;
            List<ItemInfo> timeList = new ArrayList<>();
            for (int i = 0; i < times.length; i++) {
                ItemInfo info = new ItemInfo();
                info.setId(String.valueOf(i));
                info.setPlace(times[i]);
                timeList.add(info);
            }
            showItemDialog(timeList);
        } else if (view == binding.btnCommit) {
            // Area path for the next screen; final so the success callback can read it.
            final StringBuffer sb = new StringBuffer();
            // A project is required: without one a toast is shown and no request is sent.
            if (TextUtils.isEmpty(binding.txtProject.getText().toString())) {
                ToastUtil.showToast(this, "请选择项目！");
                return;
            }
            // The path joins area, item 2 and item 3 with "/"; e.g. area "A", item 2 "B" and no
            // item 3 give "A/B".
            if (!TextUtils.isEmpty(binding.txtArea.getText().toString())) {
                sb.append(binding.txtArea.getText().toString());
            }
            if (!TextUtils.isEmpty(binding.txtItem2.getText().toString())) {
                sb.append("/");
                sb.append(binding.txtItem2.getText().toString());
            }
            if (!TextUtils.isEmpty(binding.txtItem3.getText().toString())) {
                sb.append("/");
                sb.append(binding.txtItem3.getText().toString());
            }
            RequestParams params = new RequestParams(HttpUtils.BaseUrl + "/interconnect-server/business/getProjectEquipByMultilId");
            params.addQueryStringParameter("level", level);
            // Level "1" sends the project id; deeper levels send placeId, the deepest place
            // picked.
            if (level.equals("1")) {
                paramId = projectInfo.getId();
            } else {
                paramId = placeId;
            }
            // The id sent here is also passed to ViewPagerActivity so both use the same node.
            params.addQueryStringParameter("id", paramId);
            HttpUtils.getRequest(params, new MyCallback(this) {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        JSONObject obj = new JSONObject(result);
                        if (obj.getBoolean("success")) {
                            deviceInfo = JSON.parseObject(obj.getString("data"), AllDeviceInfo.class);
                            // A null equipment list toasts "no devices" and stays here; any
                            // non-null list, even an empty one, opens ViewPagerActivity.
                            if (deviceInfo.getEquipList() == null) {
                                ToastUtil.showToast(ChoiceProjectActivity.this, "位置下没有设备！");
                            } else {
                                Intent intent = new Intent(ChoiceProjectActivity.this, ViewPagerActivity.class);
                                intent.putExtra("level", level);
                                intent.putExtra("id", paramId);
                                // Level and id are written to DataCache as well as to the intent
                                // extras.
                                DataCache.level = level;
                                DataCache.id = paramId;
                                // The path built before the request goes along as the "area"
                                // extra.
                                intent.putExtra("area", sb.toString());
                                startActivity(intent);
                            }
                        } else {
                            ToastUtil.showToast(ChoiceProjectActivity.this, obj.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    // Closes HttpUtils' current loader even though this request opened none, then
                    // maps the error like the project request.
                    HttpUtils.mDialog.dismiss();
                    if (ex instanceof HttpException) {
                        if (((HttpException) ex).getCode() == 404) {
                            HttpUtils.showErrorDialog(ChoiceProjectActivity.this, "服务器正在维护中！");
                        } else {
                            HttpUtils.showErrorDialog(ChoiceProjectActivity.this, "服务器异常");
                        }
                    } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                        showErrorDialog(ChoiceProjectActivity.this);
                    }
                }
            });

        }
    }
}
