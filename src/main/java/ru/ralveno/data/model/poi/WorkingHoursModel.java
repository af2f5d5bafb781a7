/*
 * Builds a weekly opening-hours model from a JSON object. For each of seven weekday keys it reads
 * the same array of from/to objects twice: once into display strings and once into parsed, sorted
 * time intervals, and it wraps both in a DayWrapper. A DayWrapper with one interval exposes a
 * start and an end time, and one with two intervals also exposes the break between them. Optional
 * dated exceptions and a free-text schedule are read after the week. TimeWrapper, TimeDate and
 * DayWrapper can be written to a Parcel and restored from it, each reading its fields back in the
 * order it wrote them.
 */
package ru.ralveno.data.model.poi;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

/**
 * Расписание работы по дням недели. День может быть разбит на несколько интервалов
 * (например, с перерывом). Дополнительно хранятся дни-исключения и текстовое расписание.
 */
public class WorkingHoursModel {

    /**
     * Weekday keys are looked up in this order, so index 0 of days is monday and index 6 is
     * sunday; the 7 used for allDaysOff matches this array's length.
     */
    private static final String[] dayKeys = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
    private static final String[] dayNamesRu = {"Понед.", "Вторник", "Среда", "Четверг", "Пятница", "Суббота", "Воскр."};

    /**
     * Holds seven entries after construction, one per dayKeys entry, each with a non-null and
     * possibly empty interval list.
     */
    private List<DayWrapper> days;

    /**
     * Stays null when the JSON has no except array; each entry uses the raw date string as its day
     * name and has no parsed intervals.
     */
    private List<DayWrapper> exceptions;

    private String schedule;

    private boolean allDaysOff; // true, если ни в один день недели нет рабочих часов

    /**
     * Any exception raised while parsing is rethrown as JsonValidationException, including a time
     * string without a colon or an array element that is not an object, so a half-built model is
     * never handed back.
     */
    WorkingHoursModel(JsonObject json) throws JsonValidationException {
        try {
            days = new ArrayList<>();
            int dayOffCount = 0;
            for (String key : dayKeys) {
                List<String> workingHours = parseWorkingHours(json, key);
                // A day counts as off when its key is missing or its array is empty, because
                // parseWorkingHours then returns an empty list.
                if (workingHours.isEmpty()) dayOffCount++;
                // The same array is read twice: the display strings keep JSON order, while the
                // TimeWrapper list is sorted by start time inside DayWrapper.
                days.add(new DayWrapper(key, workingHours, parseTimes(json, key)));
            }

            // Only seven keys are checked, so this is true only when every weekday has no
            // intervals.
            allDaysOff = (dayOffCount == 7);

            JsonArray exceptions = JsonUtils.getJsonArrayOrDefault(json, "except", null);
            if (exceptions != null) {
                this.exceptions = new ArrayList<>();
                for (JsonElement exception : exceptions) {
                    JsonObject except = exception.getAsJsonObject();
                    String date = JsonUtils.getString(except, "date");
                    List<String> workingHours = parseWorkingHours(except, "workingHours");

                    // Passing null times makes DayWrapper skip sorting and leaves its start, break
                    // and end times null.
                    DayWrapper wrapper = new DayWrapper(date, workingHours, null);
                    this.exceptions.add(wrapper);
                }
            }
            // A missing schedule becomes an empty string rather than null.
            schedule = JsonUtils.getStringOrDefault(json, "schedule", "");
        } catch (Exception e) {
            throw new JsonValidationException(e);
        }
    }

    /**
     * Holds one interval both as its raw from/to strings and as their parsed TimeDate values.
     */
    public static final class TimeWrapper implements Parcelable, Serializable {

        private String fromText;
        private String toText;
        private TimeDate fromTime;
        private TimeDate toTime;

        /**
         * A missing from or to key yields an empty string, which TimeDate cannot parse because it
         * has no colon; the exception reaches the outer constructor.
         */
        public TimeWrapper(JsonObject object) {
            this.fromText = JsonUtils.getStringOrDefault(object, "from", "");
            this.toText = JsonUtils.getStringOrDefault(object, "to", "");
            this.fromTime = new TimeDate(fromText);
            this.toTime = new TimeDate(toText);
        }

        public TimeDate getFromTime() {
            return fromTime;
        }

        public TimeDate getToTime() {
            return toTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in the same order the Parcel constructor below reads them;
            // changing one side alone shifts every later read.
            dest.writeString(this.fromText);
            dest.writeString(this.toText);
            dest.writeParcelable(this.fromTime, 0);
            dest.writeParcelable(this.toTime, 0);
        }

        protected TimeWrapper(Parcel in) {
            this.fromText = in.readString();
            this.toText = in.readString();
            this.fromTime = in.readParcelable(TimeDate.class.getClassLoader());
            this.toTime = in.readParcelable(TimeDate.class.getClassLoader());
        }

        public static final Creator<TimeWrapper> CREATOR = new Creator<TimeWrapper>() {
            @Override
            public TimeWrapper createFromParcel(Parcel source) {
                return new TimeWrapper(source);
            }

            @Override
            public TimeWrapper[] newArray(int size) {
                return new TimeWrapper[size];
            }
        };
    }

    /**
     * Parses an hours:minutes string and keeps a Date so intervals can be ordered.
     */
    public static final class TimeDate implements Parcelable, Serializable {
        private int hours;
        private int minutes;

        private String text;
        private Date date;

        public TimeDate(String timeString) {
            this.text = timeString;
            // Splits at the first colon, so for 09:30 hours is 9 and minutes is 30; a string with
            // no colon makes substring throw.
            this.hours = Integer.parseInt(timeString.substring(0, timeString.indexOf(":")));
            this.minutes = Integer.parseInt(timeString.substring(timeString.indexOf(":") + 1));

            // Дата нужна для сравнения интервалов по времени.
            this.date = new Date();
            // The date part is the one current at construction; only hours, minutes and seconds
            // are replaced.
            date.setHours(hours);
            date.setMinutes(minutes);
            date.setSeconds(0);
        }

        public Date getDate() {
            return date;
        }

        public String getText() {
            return text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.hours);
            dest.writeInt(this.minutes);
            dest.writeString(this.text);
            // The Date is written as a Serializable, so it comes back with its stored date part
            // and is not rebuilt from hours and minutes.
            dest.writeSerializable(this.date);
        }

        /**
         * Reads hours, minutes, text and date in the order writeToParcel wrote them.
         */
        protected TimeDate(Parcel in) {
            this.hours = in.readInt();
            this.minutes = in.readInt();
            this.text = in.readString();
            this.date = (Date) in.readSerializable();
        }

        public static final Creator<TimeDate> CREATOR = new Creator<TimeDate>() {
            @Override
            public TimeDate createFromParcel(Parcel source) {
                return new TimeDate(source);
            }

            @Override
            public TimeDate[] newArray(int size) {
                return new TimeDate[size];
            }
        };
    }

    /**
     * One day's intervals, its display strings, and start, break and end times derived from the
     * sorted intervals.
     */
    public static class DayWrapper implements Parcelable, Serializable {
        private List<TimeWrapper> times;
        private String dayName;
        private List<String> workingHours;

        /**
         * True only when the day has exactly two intervals.
         */
        private boolean split = false;

        private TimeDate startTime;
        private TimeDate breakStart;
        private TimeDate breakEnd;
        private TimeDate endTime;

        /**
         * The times list is sorted in place, so the list the caller passed is reordered as well.
         */
        DayWrapper(String dayName, List<String> workingHours, List<TimeWrapper> times) {
            this.dayName = dayName;
            this.workingHours = workingHours;
            this.times = times;

            // Для дней-исключений интервалы не передаются
            if (times == null) {
                return;
            }

            // Сортируем по возрастающей, то есть в начале часиков с 06:00 - > 14:00 - > 20:00
            Collections.sort(times, new Comparator<TimeWrapper>() {
                @Override
                public int compare(TimeWrapper o1, TimeWrapper o2) {
                    return o1.getFromTime().getDate().compareTo(o2.getFromTime().getDate());
                }
            });

            // The case is chosen by the count of display strings, which equals the number of array
            // entries. For 09:00-13:00 and 14:00-18:00 the day starts at 09:00, the break runs
            // from 13:00 to 14:00, and it ends at 18:00. Zero, three or more intervals match no
            // case, so all four times stay null and split stays false.
            switch (workingHours.size()) {
                case 1:
                    // getTimes returns the list sorted just above, so index 0 is the earliest
                    // interval.
                    this.startTime = getTimes().get(0).getFromTime();
                    this.endTime = getTimes().get(0).getToTime();

                    this.split = false;
                    break;
                case 2:
                    this.startTime = getTimes().get(0).getFromTime();
                    this.breakStart = getTimes().get(0).getToTime();
                    this.breakEnd = getTimes().get(1).getFromTime();
                    this.endTime = getTimes().get(1).getToTime();

                    this.split = true;
                    break;
            }
        }

        public String getDayName() {
            return dayName;
        }

        public TimeDate getBreakEnd() {
            return breakEnd;
        }

        public TimeDate getEndTime() {
            return endTime;
        }

        public TimeDate getBreakStart() {
            return breakStart;
        }

        public TimeDate getStartTime() {
            return startTime;
        }

        public List<TimeWrapper> getTimes() {
            return times;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The nullable TimeDate fields go through writeParcelable, which also writes null, and
            // they are read back in this same order by the Parcel constructor.
            dest.writeString(this.dayName);
            dest.writeStringList(this.workingHours);
            dest.writeList(this.times);
            dest.writeParcelable(this.startTime, 0);
            dest.writeParcelable(this.breakStart, 0);
            dest.writeParcelable(this.breakEnd, 0);
            dest.writeParcelable(this.endTime, 0);
            dest.writeByte(this.split ? (byte) 1 : (byte) 0);
        }

        DayWrapper(Parcel in) {
            this.dayName = in.readString();
            this.workingHours = in.createStringArrayList();
            // readArrayList restores the TimeWrapper items written by writeList, using
            // TimeWrapper's class loader.
            this.times = in.readArrayList(TimeWrapper.class.getClassLoader());
            this.startTime = in.readParcelable(TimeDate.class.getClassLoader());
            this.breakStart = in.readParcelable(TimeDate.class.getClassLoader());
            this.breakEnd = in.readParcelable(TimeDate.class.getClassLoader());
            this.endTime = in.readParcelable(TimeDate.class.getClassLoader());
            this.split = in.readByte() ==1 ;
        }

        public static final Creator<DayWrapper> CREATOR = new Creator<DayWrapper>() {
            @Override
            public DayWrapper createFromParcel(Parcel source) {
                return new DayWrapper(source);
            }

            @Override
            public DayWrapper[] newArray(int size) {
                return new DayWrapper[size];
            }
        };
    }

    /**
     * Returns an empty list when the key is missing; each array element must be a JSON object, or
     * the cast throws.
     */
    private List<TimeWrapper> parseTimes(JsonObject jsonObject, String dayKey){
        List<TimeWrapper> times = new ArrayList<>();
        JsonArray array = JsonUtils.getJsonArrayOrDefault(jsonObject, dayKey, null);
        if (array != null) {
            for (JsonElement element : array) {
                TimeWrapper timeWrapper = new TimeWrapper((JsonObject) element);
                times.add(timeWrapper);
            }
        }
        return times;
    }

    /**
     * Turns each from/to pair into one string such as 09:00-18:00; a missing part becomes empty
     * text beside the dash.
     */
    private List<String> parseWorkingHours(JsonObject json, String dayKey) {
        List<String> result = new ArrayList<>();
        JsonArray workingHours = JsonUtils.getJsonArrayOrDefault(json, dayKey, null);
        if (workingHours != null) {
            for (JsonElement arrayElement : workingHours) {
                StringBuilder workingHoursString = new StringBuilder();
                workingHoursString.append(JsonUtils.getStringOrDefault(arrayElement.getAsJsonObject(), "from", ""))
                        .append("-")
                        .append(JsonUtils.getStringOrDefault(arrayElement.getAsJsonObject(), "to", ""));
                if (!TextUtils.isEmpty(workingHoursString)) {
                    result.add(workingHoursString.toString());
                }
            }
        }
        return result;
    }

    public List<DayWrapper> getDays() {
        return days;
    }

    public String getSchedule() {
        return schedule;
    }


    public boolean isAllDaysOff() {
        return allDaysOff;
    }
}
