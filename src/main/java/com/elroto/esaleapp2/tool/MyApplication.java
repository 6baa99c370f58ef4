/*
 * Process-wide singleton with a key-value map, plus a static list of activities, each wrapped in
 * MyActivity with an order number and a code. finishActivity finishes and drops every tracked
 * activity whose code differs from the given one; finishBeforActivity does the same for those
 * whose code matches. Entries leave the list only through these two methods.
 */
package com.elroto.esaleapp2.tool;

import android.app.Activity;

import com.elroto.esaleapp2.MyActivity;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MyApplication {
    private static  List<MyActivity> activities=new ArrayList<>();
    private MyApplication(){
    }

    private HashMap<String,Object> mHashMap=new HashMap<>();

    public static MyApplication getInstance(){
        return MyApplicationHolder.sMyApplication;
    }

    public HashMap<String, Object> getmHashMap() {
        return mHashMap;
    }




    /**
     * put overwrites any earlier value under the same key, and getmHashMap hands out this same
     * map.
     */
    public void setData(String eancode,Object s) {
        mHashMap.put(eancode, s);
    }

    public static void addActivity(Activity activity,String orderNo, int ActCode){
        if(activities!=null){
            // There is no duplicate check, so adding one activity twice tracks it twice.
            activities.add(new MyActivity(activity,orderNo,ActCode));
        }

    }

    public static void finishActivity(int ActCode){
        if(activities!=null&&activities.size()!=0){
            Iterator<MyActivity> iterator=activities.iterator();
            MyActivity myActivity;
            while(iterator.hasNext()){
                myActivity=iterator.next();
                if(myActivity.getActivityCode()!=ActCode){
                    myActivity.getActivity().finish();

                    MyLog.e(MyLog.isDebug()?"ActivityCode:"+myActivity.getActivityCode():"");
                    // Removing through the iterator keeps the loop valid; activities.remove here
                    // would throw ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }
    }

    public static void finishBeforActivity(int ActCode){
        if(activities!=null&&activities.size()!=0){
            Iterator<MyActivity> iterator=activities.iterator();
            MyActivity myActivity;
            while(iterator.hasNext()){
                myActivity=iterator.next();
                if(myActivity.getActivityCode()==ActCode){
                    myActivity.getActivity().finish();
                    MyLog.e(MyLog.isDebug()?"ActivityCode:"+myActivity.getActivityCode():"");
                    iterator.remove();
                }
            }
        }
    }

    public static void exit() {
        System.exit(0);
    }

    private static class MyApplicationHolder{
        private final static MyApplication sMyApplication=new MyApplication();
    }
}
