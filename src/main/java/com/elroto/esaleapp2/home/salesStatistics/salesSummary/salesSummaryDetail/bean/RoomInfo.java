package com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean;

/**
 * One row header of the scrollable sales table: its index, its label (roomType, the row number
 * shown) and an optional name.
 */
public class RoomInfo {
    private int roomId;
    private String roomName;
    private String roomType;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}
