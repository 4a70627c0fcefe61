/*
 * Shows one adapter item at a time and turns pages three ways: a main-thread timer, horizontal
 * swipes and setSelection. Every turn goes through show, which wraps the position into range,
 * replaces the single child with a fresh view, re-arms the timer and notifies the listener, so a
 * swipe also restarts the wait. The timer runs only after startAutoFlowTimer sets autoFlow; it is
 * cancelled on detach and re-armed on attach.
 */
package com.calmeto.smartCharge.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Banner that shows the adapter's view at the selected position, turns to the next one every
 * timeSpan ms once the timer is started, and follows horizontal swipes.
 */
public class ViewFlow extends AdapterView<Adapter> {

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    private Adapter mAdapter;
    private View mView;
    /**
     * Index of the shown item, within 0..count-1 once show has run.
     */
    private int mCurrent;
    private int mSideBuffer;
    /**
     * Delay in ms between automatic turns; it is read at each schedule, so a change takes effect
     * from the next turn.
     */
    private long timeSpan = 3000;
    private boolean autoFlow;
    private ViewSwitchListener mListener;
    private float mDownX;
    /**
     * Set once a gesture has turned the page, so one swipe moves at most one item even though both
     * MOVE and UP arrive.
     */
    private boolean mSwiped;
    private final int mTouchSlop;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFlow = new Runnable() {
        @Override
        public void run() {
            show(mCurrent + 1);
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setmSideBuffer(int sideBuffer) {
        mSideBuffer = sideBuffer;
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void startAutoFlowTimer() {
        autoFlow = true;
        schedule();
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        mListener = listener;
    }

    private void schedule() {
        // Clearing first leaves at most one pending turn, so repeated show calls do not stack
        // timers.
        mHandler.removeCallbacks(mFlow);
        if (autoFlow) {
            mHandler.postDelayed(mFlow, timeSpan);
        }
    }

    private void show(int position) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        int count = mAdapter.getCount();
        // Wraps in both directions: with 3 items, position 3 gives 0, and -1 gives -1 % 3 = -1,
        // which the next step raises to 2.
        mCurrent = position % count;
        if (mCurrent < 0) {
            mCurrent += count;
        }
        removeAllViewsInLayout();
        // No view is offered for reuse, so the adapter supplies a view on every switch.
        mView = mAdapter.getView(mCurrent, null, this);
        // The final true stops this call from requesting layout itself; the requestLayout below
        // does that once.
        addViewInLayout(mView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
        requestLayout();
        invalidate();
        schedule();
        if (mListener != null) {
            mListener.onSwitched(mView, mCurrent);
        }
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // Shows the current index with the new adapter, so a first adapter starts at item 0 and a
        // replacement keeps the position, wrapped to its size.
        show(mCurrent);
    }

    @Override
    public View getSelectedView() {
        return mView;
    }

    @Override
    public int getSelectedItemPosition() {
        return mCurrent;
    }

    @Override
    public void setSelection(int position) {
        show(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent offers and then forces the single child to fill it exactly.
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(w, h);
        if (mView != null) {
            mView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mView != null) {
            mView.layout(0, 0, r - l, b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mSwiped = false;
        }
        // Takes the gesture from children only once a move passes the touch slop, so taps still
        // reach the shown item.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mSwiped = false;
        } else if ((action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) && !mSwiped) {
            float dx = ev.getX() - mDownX;
            if (Math.abs(dx) > mTouchSlop) {
                mSwiped = true;
                // A leftward swipe goes forward and a rightward one back: down at 250 and move to
                // 50 gives dx -200, so mCurrent+1 is shown.
                show(dx < 0 ? mCurrent + 1 : mCurrent - 1);
            }
        }
        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops pending turns while the view is off screen; onAttachedToWindow re-arms them.
        mHandler.removeCallbacks(mFlow);
    }
}
