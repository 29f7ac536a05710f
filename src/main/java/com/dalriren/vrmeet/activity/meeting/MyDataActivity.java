/*
 * A test screen whose four button handlers add and remove events in the device calendar through
 * the CalendarContract provider. insertEvent looks up a calendar id, first inserting a calendar as
 * a sync adapter if the query finds none, then adds an event of fixed length and a 10-minute alert
 * reminder for it. The two delete methods scan every event in the provider and delete each one
 * whose title or location equals the given string. Every provider call here needs the calendar
 * read and write permissions.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MyDataActivity extends BaseDataActivity{
    private static String CALENDARS_URI = "content://com.android.calendar/calendars";
    private static String EVENTS_URI = "content://com.android.calendar/events";
    private static String REMINDERS_URI = "content://com.android.calendar/reminders";
    private static String CALENDAR_NAME = "test";
    private static String ACCOUNT_NAME = "test@gmail.com";
    private static String ACCOUNT_TYPE = "com.android.exchange";
    private static String CALENDAR_DISPLAY_NAME = "测试账户";
    /**
     * 5 * 10 * 1000 = 50 000 ms, so each inserted event lasts 50 seconds.
     */
    private static final long EVENT_DURATION_MS = 5 * 10 * 1000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
    }

    public void onCreateData(View view){
        // The event starts 1 000 000 ms, about 16.7 minutes, from now, so its 10-minute reminder
        // is still in the future. Its location "11111111" is the one onDeleteData2 matches.
        insertEvent(MyDataActivity.this,"日历事件测试","测试测试","11111111",Long.valueOf(new Date().getTime())+1000000);
    }

    public void onCreateData2(View view){
        // This event starts now, so the time of its 10-minute reminder has already passed when it
        // is inserted.
        insertEvent(MyDataActivity.this,"日历事件测试","测试测试","222222222",Long.valueOf(new Date().getTime()));
    }
    public void onDeleteData(View view){

        // Both test events share this title, so this removes the events made by either create
        // button.
        deleteEventsByTitle(this,"日历事件测试");
    }

    public void onDeleteData2(View view){
        // This matches only the location given by onCreateData, so the event made by onCreateData2
        // stays.
        deleteEventsByLocation(this,"11111111");
    }



    /**
     * Returns the _ID of the first row in the calendars table, whichever account owns it, or -1
     * when the query returns null or no rows. The id is read as an int.
     */
    private static int queryCalendarId(Context context) {
        Cursor userCursor = context.getContentResolver().query(Uri.parse(CALENDARS_URI), null, null, null, null);
        if (userCursor == null) { //查询返回空值
            if (userCursor != null) {
                userCursor.close();
            }
            return -1;
        }
        try {
            int count = userCursor.getCount();
            if (count > 0) { //存在现有账户，取第一个账户的id返回
                userCursor.moveToFirst();
                return userCursor.getInt(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } finally {
            if (userCursor != null) {
                userCursor.close();
            }
        }
        return -1;
    }
    /**
     * Inserts a calendar owned by the fixed account fields. The URI carries CALLER_IS_SYNCADAPTER
     * along with the account name and type, which the provider requires for calendar inserts.
     * Returns the row id parsed from the result URI, or -1 when the insert returns null.
     */
    private static long insertCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME);
        // VISIBLE and SYNC_EVENTS are both set to 1 so that the calendar's events are shown and
        // kept.
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        Uri calendarUri = Uri.parse(CALENDARS_URI);
        calendarUri = calendarUri.buildUpon().appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE).build();
        Uri result = context.getContentResolver().insert(calendarUri, value);
        long id = result == null ? -1 : ContentUris.parseId(result);
        return id;
    }
    /**
     * Queries first, and inserts a calendar only if none exists, then queries again. So with an
     * empty table and a successful insert, the id comes from the second query, not from the insert
     * result. A failed insert, or a first query that returns -1 twice, gives -1.
     */
    private static int getOrCreateCalendarId(Context context) {
        int calId = queryCalendarId(context);
        if (calId >= 0) {
            return calId;
        } else {
            if (insertCalendar(context) >= 0) {
                calId = queryCalendarId(context);
            } else {
                calId = -1;
            }
            return calId;
        }
    }
    public static void insertEvent(Context context, String title, String description, String location, long beginTime) {
        int calId = getOrCreateCalendarId(context);
        // No event is inserted without a calendar id, and the caller gets no signal that the
        // insert failed.
        if (calId < 0) { //获取账户id失败直接返回，添加日历事件失败
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.EVENT_LOCATION, location);

        //插入获取到的账户日历中
        event.put(CalendarContract.Events.CALENDAR_ID, calId);
        //获取事件开始时间
        Calendar cal = Calendar.getInstance();
        // Passing the value through Calendar leaves it unchanged: for beginTime 1000, start is
        // 1000 and end is 1000 + 50 000 = 51 000.
        cal.setTimeInMillis(beginTime);
        long start = cal.getTime().getTime();
        cal.setTimeInMillis(start + EVENT_DURATION_MS);
        long end = cal.getTime().getTime();
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The event's time zone is fixed here, while insertCalendar uses the device's default
        // zone.
        event.put(CalendarContract.Events.EVENT_TIMEZONE,"Asia/Shanghai");
        Uri newEvent = context.getContentResolver().insert(Uri.parse(EVENTS_URI), event);
        // The reminder is added only when the event insert returns a URI; the event id is parsed
        // from that URI.
        if (newEvent != null) { //添加日历事件的提醒
            long id = ContentUris.parseId(newEvent);
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, id);
            values.put(CalendarContract.Reminders.MINUTES, 10);//提前10分钟提醒
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri uri = context.getContentResolver().insert(Uri.parse(REMINDERS_URI), values);
            if (uri == null) {//添加事件提醒失败

            }
        }
    }
    /**
     * Reads every event in all calendars, not only the one insertEvent uses, and deletes each
     * event whose title equals mTitle exactly. A null or empty mTitle deletes nothing. The finally
     * block closes the cursor on every path, including the early return.
     */
    public static void deleteEventsByTitle(Context context, String mTitle) {
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(EVENTS_URI), null, null, null, null);
        if (eventCursor == null) {//查询返回空值
            if (eventCursor != null) {
                eventCursor.close();
            }
            return ;
        }
        try {
            int count = eventCursor.getCount();
            if (count > 0) { //遍历所有事件，找到title跟需要查询的title一样的项
                for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    final String title = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    if (!TextUtils.isEmpty(mTitle)&&mTitle.equals(title)) {
                        final int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events._ID)); //取得id
                        // Each delete targets a single row, by appending its id to the events URI.
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(EVENTS_URI), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        if (rows == -1) {  //事件删除失败
                            return;
                        }
                    }
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }
    /**
     * Same scan as deleteEventsByTitle, but it compares EVENT_LOCATION. For example, "11111111"
     * matches only the event created by onCreateData.
     */
    public static void deleteEventsByLocation(Context context, String mLocation) {
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(EVENTS_URI), null, null, null, null);
        if (eventCursor == null) {//查询返回空值
            if (eventCursor != null) {
                eventCursor.close();
            }
            return ;
        }
        try {
            int count = eventCursor.getCount();
            if (count > 0) { //遍历所有事件，找到地点跟需要查询的地点一样的项
                for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    final String location = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.EVENT_LOCATION));
                    if (!TextUtils.isEmpty(mLocation)&&mLocation.equals(location)) {
                        final int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events._ID)); //取得id
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(EVENTS_URI), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // A result of -1 ends the scan, and any later matching events are left in
                        // place.
                        if (rows == -1) {  //事件删除失败
                            return;
                        }
                    }
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }
}
