// Stands in for Android-PickerView 3.x (com.bigkoo.pickerview), class TimePickerView: a bottom
// panel with year, month, day (and hour, minute) wheels that hands the chosen date to a listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView implements View.OnClickListener {

    /** Which wheels are shown. */
    public enum Type {
        /** Year, month, day, hour and minute. */
        ALL,
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    private static final int[] WHEEL_IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final OnTimeSelectListener timeSelectListener;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar startDate;
    private final Calendar endDate;
    /** Hour and minute count only with Type.ALL. */
    private final boolean withTime;

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.ALL;
        private int layoutRes = R.layout.pickerview_time;
        private CustomListener customListener;
        private int contentSize = 18;
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /** Inflates layoutRes, which holds the wheels by the ids year ... second, and hands it to listener. */
        public Builder setLayoutRes(int layoutRes, CustomListener listener) {
            this.layoutRes = layoutRes;
            this.customListener = listener;
            return this;
        }

        /** Text size of the wheels, in sp. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /** Units drawn after the selected year, month, day, hour, minute and second. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** The date selected when the picker opens; now when not set. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** The earliest and latest date that can be picked. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    public TimePickerView(Builder builder) {
        super(builder.context);
        this.timeSelectListener = builder.listener;
        this.startDate = builder.startDate;
        this.endDate = builder.endDate;
        initViews();
        initAnimation();
        initEvents();
        setCancelable(true);

        View layout = LayoutInflater.from(context).inflate(builder.layoutRes, contentContainer);
        if (builder.customListener == null) {
            Button submit = (Button) findView(R.id.btnSubmit);
            Button cancel = (Button) findView(R.id.btnCancel);
            submit.setTag(TAG_SUBMIT);
            cancel.setTag(TAG_CANCEL);
            submit.setOnClickListener(this);
            cancel.setOnClickListener(this);
            TextView title = (TextView) findView(R.id.tvTitle);
            if (title != null) {
                title.setText("");
            }
        } else {
            builder.customListener.customLayout(layout);
        }

        for (int i = 0; i < WHEEL_IDS.length; i++) {
            wheels[i] = wheelAt(WHEEL_IDS[i]);
            wheels[i].setTextSize(builder.contentSize);
            wheels[i].setLabel(builder.labels[i]);
        }
        withTime = builder.type == Type.ALL;
        column(HOUR).setVisibility(withTime ? View.VISIBLE : View.GONE);
        column(MINUTE).setVisibility(withTime ? View.VISIBLE : View.GONE);
        column(SECOND).setVisibility(View.GONE);

        int firstYear = startDate == null ? 1900 : startDate.get(Calendar.YEAR);
        int lastYear = endDate == null ? 2100 : endDate.get(Calendar.YEAR);
        wheels[YEAR].setAdapter(new NumericAdapter(firstYear, lastYear));
        // The month wheel always holds 1 to 12, and the day wheel a whole month, even in the first
        // or last year of the range. The library narrows both wheels at the range ends, while this
        // stub instead lets getTime pull an out-of-range pick back to startDate or endDate.
        wheels[MONTH].setAdapter(new NumericAdapter(1, 12));
        wheels[HOUR].setAdapter(new NumericAdapter(0, 23));
        wheels[MINUTE].setAdapter(new NumericAdapter(0, 59));
        wheels[SECOND].setAdapter(new NumericAdapter(0, 59));
        OnItemSelectedListener dayFollower = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        wheels[YEAR].setOnItemSelectedListener(dayFollower);
        wheels[MONTH].setOnItemSelectedListener(dayFollower);
        setDate(builder.date == null ? Calendar.getInstance() : builder.date);
    }

    /** The wheel with id in the layout; a plain container with that id gets a wheel put into it. */
    private WheelView wheelAt(int id) {
        View view = findView(id);
        if (view instanceof WheelView) {
            return (WheelView) view;
        }
        WheelView wheel = new WheelView(context);
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(wheel, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return wheel;
    }

    /** The view with the wheel's id: the wheel itself or the container it was put into. */
    private View column(int wheel) {
        View view = findView(WHEEL_IDS[wheel]);
        return view == null ? wheels[wheel] : view;
    }

    private void updateDays() {
        int day = wheels[DAY].getCurrentItem();
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(selected(YEAR), selected(MONTH) - 1, 1);
        wheels[DAY].setAdapter(new NumericAdapter(1, month.getActualMaximum(Calendar.DAY_OF_MONTH)));
        wheels[DAY].setCurrentItem(day);
    }

    private int selected(int wheel) {
        NumericAdapter adapter = (NumericAdapter) wheels[wheel].getAdapter();
        return (Integer) adapter.getItem(wheels[wheel].getCurrentItem());
    }

    /** Turns the wheels to date (kept within the range given to the Builder). */
    public void setDate(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (startDate != null && c.before(startDate)) {
            c = (Calendar) startDate.clone();
        }
        if (endDate != null && c.after(endDate)) {
            c = (Calendar) endDate.clone();
        }
        int firstYear = (Integer) wheels[YEAR].getAdapter().getItem(0);
        wheels[YEAR].setCurrentItem(c.get(Calendar.YEAR) - firstYear);
        wheels[MONTH].setCurrentItem(c.get(Calendar.MONTH));
        updateDays();
        wheels[DAY].setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[HOUR].setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        wheels[MINUTE].setCurrentItem(c.get(Calendar.MINUTE));
        wheels[SECOND].setCurrentItem(c.get(Calendar.SECOND));
    }

    /** The date the wheels show, kept within the range given to the Builder. */
    private Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selected(YEAR), selected(MONTH) - 1, selected(DAY));
        if (withTime) {
            c.set(Calendar.HOUR_OF_DAY, selected(HOUR));
            c.set(Calendar.MINUTE, selected(MINUTE));
        }
        if (startDate != null && c.before(startDate)) {
            return startDate.getTime();
        }
        if (endDate != null && c.after(endDate)) {
            return endDate.getTime();
        }
        return c.getTime();
    }

    /** Hands the date the wheels show to the listener, with v as the view tapped, and closes. */
    public void returnData(View v) {
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(getTime(), v);
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (TAG_SUBMIT.equals(v.getTag())) {
            returnData(v);
        } else {
            dismiss();
        }
    }

    private static class NumericAdapter implements WheelAdapter {
        private final int min;
        private final int max;

        NumericAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemCount() {
            return max - min + 1;
        }

        @Override
        public Object getItem(int index) {
            return index >= 0 && index < getItemCount() ? min + index : min;
        }

        @Override
        public int indexOf(Object o) {
            int value = (Integer) o;
            return value >= min && value <= max ? value - min : -1;
        }
    }
}
