/*
 * The adapter is watched through mObserver, and every change runs fillChildren, which rebuilds all
 * children and requests a layout. onMeasure then sums the children's widths, and onLayout hands
 * off to positionChildren. positionChildren is the one place where the children get their final
 * positions and mScrollX is clamped. Drags change mScrollX through the gesture listener. D-pad
 * keys go through setSelection, whose mShowSelection flag is used up by the next positionChildren
 * to bring the selected child into view. mSelected is a child index, and it equals the adapter
 * position because there is one child per item.
 */
package com.pelnofen.watermanager.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A horizontal list: lays out one child per adapter item from left to right and scrolls them
 * sideways (drag, or D-pad left/right moving the selected item). A tap on an item, or Enter /
 * D-pad center on the selected one, calls performItemClick with that position. The children are
 * rebuilt whenever the adapter reports a change.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /** How far the row of children is scrolled to the left, in px. */
    private int mScrollX;
    /**
     * fillChildren keeps this within 0..count-1, or INVALID_POSITION when the list is empty, but
     * setSelection stores any value unchecked.
     */
    private int mSelected = INVALID_POSITION;
    /** Set by setSelection: the next layout scrolls the selected item into view. */
    private boolean mShowSelection;
    private final GestureDetector mGestures;

    /**
     * Registered only while its adapter is set, so only the current adapter's changes rebuild the
     * children.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillChildren();
        }

        @Override
        public void onInvalidated() {
            fillChildren();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on the down event makes the detector's onTouchEvent report it as
                // handled, so this view keeps getting the rest of the gesture; otherwise onScroll
                // and onSingleTapUp would never fire.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx is the distance since the last scroll event and is positive when the finger
                // moves left, so a 30 px drag to the left adds 30 and moves the row left;
                // positionChildren clamps the result at once.
                mScrollX += (int) dx;
                positionChildren();
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Child bounds already include the scroll offset, because positionChildren lays
                // them out shifted, so the tap's view coordinates can be compared with them
                // directly.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        mSelected = i;
                        // Children exist only while an adapter is set, so mAdapter is not null
                        // here.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Otherwise the old adapter would keep rebuilding this view's children.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // A new adapter starts scrolled to the start; fillChildren then selects item 0 if there
        // are any items.
        mScrollX = 0;
        mSelected = INVALID_POSITION;
        // Removing the children before fillChildren collects them means no view from the old
        // adapter is handed to the new one as a convert view.
        removeAllViewsInLayout();
        fillChildren();
    }

    @Override
    public View getSelectedView() {
        return mSelected >= 0 && mSelected < getChildCount() ? getChildAt(mSelected) : null;
    }

    /** Selects the item at the position and scrolls it into view. */
    @Override
    public void setSelection(int position) {
        mSelected = position;
        mShowSelection = true;
        // The scroll into view happens in positionChildren, so this layout request is what carries
        // it out.
        requestLayout();
        invalidate();
    }

    /** Rebuilds the children from the adapter, reusing the old ones as convert views. */
    private void fillChildren() {
        // Copied before the removal so the old children can be offered back to the adapter by
        // index.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // With more than one view type, the old child at the same index could be of the wrong
        // type, so reuse is only done with a single type.
        boolean reuse = mAdapter != null && mAdapter.getViewTypeCount() == 1;
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(i, reuse && i < old.length ? old[i] : null, this);
            LayoutParams lp = child.getLayoutParams();
            // Adding with the layout request suppressed avoids a request per child; the single
            // requestLayout below covers them all.
            addViewInLayout(child, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
        }
        // Keeps the selection inside the new count: with the selection at 4 and the list shrunk to
        // 3 items, it becomes 2.
        if (count == 0) {
            mSelected = INVALID_POSITION;
        } else if (mSelected < 0) {
            mSelected = 0;
        } else if (mSelected >= count) {
            mSelected = count - 1;
        }
        // AdapterView keeps an empty list unfocusable; re-evaluate now that the count may differ.
        setFocusable(true);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int vPadding = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A fixed width is measured exactly; wrap_content and match_parent (negative values)
            // get UNSPECIFIED, so each child takes its natural width instead of the view's.
            int childWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec,
                    getChildMeasureSpec(heightMeasureSpec, vPadding, lp.height));
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The wanted width is the full row of children plus padding; under AT_MOST or EXACTLY it
        // is cut to the parent's size, and the hidden rest is what scrolling reaches.
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + vPadding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        positionChildren();
    }

    /** Places the children side by side at the current scroll offset (kept within range). */
    private void positionChildren() {
        int visible = getWidth() - getPaddingLeft() - getPaddingRight();
        int content = 0;
        int selLeft = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // selLeft is the selected child's left edge measured from the start of the row,
            // ignoring the scroll.
            if (i == mSelected) {
                selLeft = content;
            }
            content += getChildAt(i).getMeasuredWidth();
        }
        if (mShowSelection && mSelected >= 0 && mSelected < getChildCount()) {
            int selRight = selLeft + getChildAt(mSelected).getMeasuredWidth();
            // Scrolls just far enough to show the selected child: with 300 px visible, 100 px
            // children and mScrollX 0, selecting index 4 (left 400, right 500) sets mScrollX to
            // 500 - 300 = 200.
            if (selLeft < mScrollX) {
                mScrollX = selLeft;
            } else if (selRight > mScrollX + visible) {
                mScrollX = selRight - visible;
            }
            // Cleared so that later drags are not pulled back to the selection.
            mShowSelection = false;
        }
        // Keeps the scroll within 0..content-visible: with content 500 and visible 300 it stops at
        // 200; when the content is narrower than the view, the difference is negative and the max
        // gives 0.
        mScrollX = Math.max(0, Math.min(mScrollX, content - visible));
        int x = getPaddingLeft() - mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(x, getPaddingTop(), x + w, getPaddingTop() + child.getMeasuredHeight());
            // Only the child at mSelected gets the selected state, so the highlight follows the
            // keys and taps.
            child.setSelected(i == mSelected);
            x += w;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector does not consume go to AdapterView's own handling.
        return mGestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int count = getChildCount();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // On the first item the key is left unhandled and goes to the default handling
                // below.
                if (mSelected > 0) {
                    setSelection(mSelected - 1);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // With no selection (-1) and at least one child, Right selects item 0; with no
                // children, -1 < -1 is false.
                if (mSelected < count - 1) {
                    setSelection(mSelected + 1);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (mSelected >= 0 && mSelected < count) {
                    // Holding the key sends repeats; only the first press clicks, but the repeats
                    // are still consumed.
                    if (event.getRepeatCount() == 0) {
                        performItemClick(getChildAt(mSelected), mSelected,
                                mAdapter.getItemId(mSelected));
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
