package com.dalriren.vrmeet.adapter.wheelview;

import android.content.Context;

import com.dalriren.vrmeet.bean.newmine.MeetRoomBean;

import java.util.List;

/**
 * 会议室滚轮：显示会议室名称
 */
public class RoomListWheelAdapter extends AbstractWheelTextAdapter {
    private List<MeetRoomBean> rooms;

    public RoomListWheelAdapter(Context context, List<MeetRoomBean> rooms) {
        super(context);
        this.rooms = rooms;
    }

    @Override
    public int getItemsCount() {
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public String getItemValue(int index) {
        return rooms.get(index).getName();
    }
}
