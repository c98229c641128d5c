/*
 * Lists the engines from SearchEngineManager as rows that refresh rebuilds in the child with id
 * list, while the view is attached and registered with the manager. Tapping a row, or lifting
 * without dragging, makes that engine current and posts a ModeHolder event. Swiping an enabled row
 * right by more than half its width removes the engine. draggedView and pressStartX carry one drag
 * across the events of a single row, and touchSlop sets how far a touch must move before it
 * becomes a drag.
 */
package com.opera.android.search;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.opera.android.R;

import unnamed.EventBus;
import unnamed.GlyphDrawables;
import unnamed.ModeConstants;
import unnamed.ModeHolder;
import unnamed.Refreshable;
import unnamed.SearchEngine2;
import unnamed.SearchEngineAdapter;
import unnamed.SearchEngineManager;

/**
 * A menu of search engines.
 */
public class SearchEngineMenu extends FrameLayout implements View.OnClickListener, View.OnTouchListener, Refreshable {
    protected SearchEngineAdapter adapter;
    /**
     * Non-null only while a row is being swiped; touches on other rows are swallowed until up or
     * cancel clears it.
     */
    private View draggedView;
    /**
     * Raw screen x at ACTION_DOWN; each move and the release are measured from it.
     */
    private float pressStartX;
    /**
     * Set in onFinishInflate; if the menu is never inflated it stays 0, so any movement starts a
     * drag.
     */
    private float touchSlop;

    public SearchEngineMenu(Context context) {
        super(context);
        initAdapter();
    }

    public SearchEngineMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public SearchEngineMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAdapter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here pairs with removal on detach, so the manager holds this menu only
        // while it is on screen.
        SearchEngineManager.instance.addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SearchEngineManager.instance.removeListener(this);
    }

    private void initAdapter() {
        adapter = new SearchEngineAdapter();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back or menu posts the same mode event as selectEngine but leaves the current engine
        // unchanged, and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK ||
                keyCode == KeyEvent.KEYCODE_MENU) {
            ModeHolder mh = new ModeHolder(ModeConstants.MODE_TWO);
            EventBus.post(mh);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        // Reached for rows without a touch listener, because onTouch always returns true and so
        // keeps the click from firing on rows that have one.
        SearchEngine2 engine = (SearchEngine2)v.getTag();
        selectEngine(engine);
    }
    
    @Override
    public void onFinishInflate() {
        touchSlop = getResources().getDimension(R.dimen.swipe_threshold);
        super.onFinishInflate();
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (draggedView != null && draggedView != view)
            return true;
        
        // A row with no parent has already been removed, for example by a rebuild, so its events
        // are dropped.
        if (view.getParent() == null)
            return true;
        
        float x = event.getRawX();
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressStartX = x;
                view.setPressed(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // With touchSlop 20 and a press at x 100, a move to x 121 starts the drag and a
                // move to 115 does not; both directions count.
                if (draggedView == null && Math.abs(x - pressStartX) > touchSlop) {
                    draggedView = view;
                    // Stops the parent from taking the gesture once the horizontal drag has begun.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (draggedView != null) {
                    // Moves the row's left edge to the rightward distance: pressStartX 100, x 160
                    // and left 0 shift it by 60; moving left of the start clamps it back to 0.
                    view.offsetLeftAndRight((int)(Math.max(0.0f, x - pressStartX) - view.getLeft()));
                    view.invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                view.setPressed(false);
                if (draggedView == null) {
                    SearchEngine2 engine = (SearchEngine2)view.getTag();
                    selectEngine(engine);
                }
                else {
                    draggedView = null;
                    
                    // For a row 300 wide, a release 160 to the right of the press is past the 150
                    // halfway mark and removes the engine, while 140 snaps it back.
                    int drag = (int)(x - pressStartX);
                    int maxDrag = view.getWidth();
                    
                    // If dragged more than half way, remove
                    // otherwise, bring back
                    if (drag > maxDrag / 2) {
                        SearchEngineManager.instance.removeEngine((SearchEngine2)view.getTag());
                    }
                    else {
                        resetDragOffset(view);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                view.setPressed(false);
                
                if (draggedView != null) {
                    draggedView = null;
                    
                    // If touch is cancelled, bring back
                    resetDragOffset(view);
                }
                break;
            }
        }
        
        return true;
    }
    
    private static void resetDragOffset(View view) {
        // Shifts the row by the negative of its left edge, which puts it back at 0.
        view.offsetLeftAndRight(0 - view.getLeft());
        view.invalidate();
    }
    
    private static void selectEngine(SearchEngine2 engine) {
        SearchEngineManager.instance.setCurrent(engine);
        ModeHolder mh = new ModeHolder(ModeConstants.MODE_TWO);
        EventBus.post(mh);
    }
    
    @Override
    public final void refresh() {
        // Requires a child with id list; removeAllViews drops old rows and dividers alike.
        List<SearchEngine2> engines = Collections.unmodifiableList(SearchEngineManager.instance.engines);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        ViewGroup listView = (ViewGroup)this.findViewById(R.id.list);

        // For simplicity, we just rebuild the whole menu.
        listView.removeAllViews();

        for (Iterator<SearchEngine2> it = engines.iterator(); it.hasNext();) {
            SearchEngine2 engine = it.next();
            // Pinned search engines are not listed here
            if (engine.isPinned())
            {
                continue;
            }
            View itemView = LayoutInflater.from(listView.getContext()).inflate(2130903191, listView, false);
            TextView title = (TextView)itemView.findViewById(2131624389);
            title.setText(engine.getTitle());
            // Bold and selected follow identity with the manager's current engine, while the move
            // to the top below follows engine.isCurrent.
            if (engine == SearchEngineManager.instance.current) {
                title.setTypeface(null, Typeface.BOLD);
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }
            Context context = itemView.getContext();
            Resources resources = context.getResources();
            Drawable icon = engine.getIcon(context);
            if (icon == null) {
                // Fall back to a generic icon
                icon = GlyphDrawables.getDrawable(context, 2131362296);
            }
            // setCompoundDrawables draws with the drawable's bounds, so they are set to a square
            // of this size first.
            int iconSize = resources.getDimensionPixelSize(2131492957);
            icon.setBounds(0, 0, iconSize, iconSize);
            title.setCompoundDrawables(icon, null, null, null);
            // Rows are appended in list order unless the engine reports itself current, in which
            // case it goes to the top.
            int index = listView.getChildCount();
            if (engine.isCurrent()) {
                index = 0;
            }
            listView.addView(itemView, index);
            itemView.setOnClickListener(this);
            itemView.setTag(engine);
            // Only enabled engines get swipe handling; the rest are selected through onClick
            // alone.
            if (engine.isEnabled()) {
                itemView.setOnTouchListener(this);
            }
            
            if (listView.getChildCount() > 1) {
                // With A then B appended, B lands at index 1 and the divider at 1, giving A,
                // divider, B; if B went to the top, the divider at 1 gives B, divider, A.
                View divider = inflater.inflate(R.layout.search_engine_item_divider, listView, false);
                // Placed between the row just added and its neighbour: after it when that row went
                // to the top, before it when it was appended.
                listView.addView(divider, index == 0 ? 1 : index);
            }
        }
    }
}
