// Stand-in for SwipeMenuListView 1.3.0 (com.baoyz.swipemenulistview:library), which Maven Central does not serve.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list whose rows each carry a menu that the creator fills. Swiping a row to the left shows its
 * menu, to the right hides it. Tapping a menu button tells the listener the row and the button;
 * the menu then closes unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {
    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private float downX;
    private float downY;
    private boolean swiping;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    /** Test hook: taps button index of the menu of the row at position. */
    public boolean clickMenuItem(int position, int index) {
        return menuItemClicked(position, createMenu(), index);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private SwipeMenu createMenu() {
        SwipeMenu menu = new SwipeMenu();
        if (menuCreator != null) {
            menuCreator.create(menu);
        }
        return menu;
    }

    private boolean menuItemClicked(int position, SwipeMenu menu, int index) {
        return onMenuItemClickListener != null && onMenuItemClickListener.onMenuItemClick(position, menu, index);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Unlike the library, which closes an already open menu when a new touch begins, a down
        // here leaves every other row's menu showing.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSideways(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !swiping && isSideways(ev)) {
            // The library's menu slides out with the finger and springs open or shut on release;
            // here it just appears or vanishes once per gesture, as soon as the move passes the
            // slop sideways, and a rightward move hides it.
            swiping = true;
            View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            if (row instanceof Row) {
                ((Row) row).showMenu(ev.getX() < downX);
            }
            // The list itself forgets the touch, so it neither scrolls nor clicks the row.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        return swiping || super.onTouchEvent(ev);
    }

    private boolean isSideways(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    /** A row: the adapter's view, then the menu buttons, hidden until the row is swiped. */
    private class Row extends LinearLayout {
        final SwipeMenu menu = createMenu();
        final LinearLayout menuView;
        View content;
        int position;

        Row(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            menuView = new LinearLayout(context);
            menuView.setVisibility(GONE);
            for (int i = 0; i < menu.items.size(); i++) {
                menuView.addView(button(menu.items.get(i), i),
                        new LayoutParams(menu.items.get(i).width, LayoutParams.MATCH_PARENT));
            }
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        private View button(SwipeMenuItem item, final int index) {
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.background);
            button.setText(item.title);
            button.setTextColor(item.titleColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!menuItemClicked(position, menu, index)) {
                        showMenu(false);
                    }
                }
            });
            return button;
        }

        void setContent(View view) {
            if (view != content) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                // The content takes weight 1 beside the menu, so showing the menu narrows the
                // content instead of sliding it off to the left as the library does.
                addView(view, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }

        void showMenu(boolean show) {
            menuView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /** Puts each of the adapter's views into a row with a menu. */
    private class MenuAdapter implements ListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(parent.getContext());
            row.setContent(adapter.getView(position, row.content, row));
            row.position = position;
            row.showMenu(false);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
