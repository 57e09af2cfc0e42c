/*
 * Checks that CommentPagerAdapter binds each list element to the page it instantiates, through the
 * data-binding variable BR.collectDataInfo. It also covers a page view that is destroyed and then
 * handed out again for another position. Pages are built into a plain FrameLayout and read back
 * through DataBindingUtil.
 */
package com.pelnofen.watermanager;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;

import com.pelnofen.watermanager.adapter.CommentPagerAdapter;
import com.pelnofen.watermanager.databinding.ViewpagerItemBinding;
import com.pelnofen.watermanager.model.CollectDataInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class CommentPagerAdapterTest extends AppTestBase {

    /**
     * Builds an element that carries only a rawTds text, so each page's txtRawTds shows which
     * element was bound to it.
     */
    private static CollectDataInfo info(String rawTds) {
        CollectDataInfo info = new CollectDataInfo();
        info.setRawTds(rawTds);
        return info;
    }

    @Test
    public void eachElementReachesItsPageBindingAlsoOnReusedPages() {
        List<CollectDataInfo> list = Arrays.asList(info("120mg/L"), info("95mg/L"), info("80mg/L"));
        CommentPagerAdapter<CollectDataInfo> adapter =
                new CommentPagerAdapter<>(list, R.layout.viewpager_item, BR.collectDataInfo);
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals(3, adapter.getCount());
        // Pages are checked out of order (second before first), so a binding that only kept the
        // latest element would fail.
        View first = (View) adapter.instantiateItem(container, 0);
        View second = (View) adapter.instantiateItem(container, 1);
        assertPage(second, list.get(1));
        assertPage(first, list.get(0));
        // Destroying page 0 and then instantiating page 2 is expected to return the very same
        // View; the check that follows proves the reused binding now holds element 2, not element
        // 0.
        adapter.destroyItem(container, 0, first);
        View third = (View) adapter.instantiateItem(container, 2);
        assertSame(first, third);
        assertPage(third, list.get(2));
        // Three instantiations minus one destroy leave two live pages, so the container is
        // expected to hold two children, not three.
        assertEquals(2, container.getChildCount());
    }

    private static void assertPage(View page, CollectDataInfo expected) {
        ViewpagerItemBinding binding = DataBindingUtil.getBinding(page);
        // Binding changes are applied lazily, so executing them first makes the TextView show the
        // current element before it is read.
        binding.executePendingBindings();
        assertSame(expected, binding.getCollectDataInfo());
        assertEquals(expected.getRawTds(), binding.txtRawTds.getText().toString());
    }
}
