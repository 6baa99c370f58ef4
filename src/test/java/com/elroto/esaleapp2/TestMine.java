/*
 * Drives the 我的 tab of HomeActivity and provides the phone-side pieces the tab's tests need. The
 * tab helpers click a child of the tab indicator and idle the main looper, so the page switch runs
 * before the visible FragmentTask is looked up. galleryPicture writes a real PNG and registers
 * Gallery under the MediaStore authority; Gallery answers every query with one row holding that
 * file's path, kept in a static field. The printer helpers read BluetoothService's static instance
 * and socket fields by reflection. pairedPrinter drops any earlier connection first, and
 * printedUntil waits for the app to open a socket, then drains its output sink until the wanted
 * bytes appear or 30 seconds pass. The dialog helpers find ListDialog and InputDialog instances
 * through ShadowDialog and tap their rows and buttons.
 */
package com.elroto.esaleapp2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.fragment.FragmentTask;
import com.elroto.esaleapp2.tools.InputDialog;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.blueTooth.BluetoothService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test support for the 我的 tab (FragmentTask): opening the tab, the phone's gallery (the MediaStore
 * provider that answers the picked picture's file path) and the Bluetooth receipt printer (a paired
 * device of Robolectric's Bluetooth shadows; the bytes the app writes to its socket).
 */
public final class TestMine {
    /**
     * Only static helpers live here, so the private constructor keeps the class from being
     * instantiated.
     */
    private TestMine() {
    }

    /** Taps the 我的 tab of HomeActivity and returns its fragment once shown. */
    public static FragmentTask openMineTab(HomeActivity home) {
        // Child 4 of the indicator is taken as the 我的 tab; if it stops showing a FragmentTask, the
        // loop below finds none and throws.
        ViewGroup tabs = home.findViewById(R.id.tabMainIndicator);
        tabs.getChildAt(4).performClick();
        // Idling runs the work the click posts to the main looper before the fragments are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Fragments of several pages can be attached at the same time, so the user-visible
            // hint, not mere presence, decides which one is on screen.
            if (f instanceof FragmentTask && f.getUserVisibleHint()) {
                return (FragmentTask) f;
            }
        }
        throw new AssertionError("我的 tab not shown");
    }

    /** Taps another tab and then 我的 again, as a user does to come back to it. */
    public static FragmentTask reopenMineTab(HomeActivity home) {
        ViewGroup tabs = home.findViewById(R.id.tabMainIndicator);
        // Tab 0 is clicked first so that the later click on tab 4 is a real switch back rather
        // than a click on the tab already shown.
        tabs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = home.findViewById(R.id.tabMainViewPager);
        // This confirms that the switch away happened; without it, a failed switch would still let
        // openMineTab pass on the tab that never left.
        if (pager.getCurrentItem() != 0) {
            throw new AssertionError("first tab not shown");
        }
        return openMineTab(home);
    }

    /**
     * A picture in the phone's gallery: a PNG of the given size in the app's files, answered by the
     * media provider as the content URI the gallery hands back.
     */
    public static Uri galleryPicture(int width, int height) throws IOException {
        // The bitmap is filled with one colour; width and height also name the file, so 640 by 480
        // gives DCIM_640x480.png, and a later picture of the same size overwrites it.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 40));
        // The file goes in the application's external files directory, and its absolute path is
        // what the provider hands out as _data.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM_" + width + "x" + height + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality of 100 has no effect; the finally block closes the
            // stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        // Queries on MediaStore URIs now reach Gallery. The path is a static field read at query
        // time, so setting it after setup is enough.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Gallery.path = file.getAbsolutePath();
        // The id 7 matches the _ID of the provider's single row; Gallery ignores the URI, so any
        // id would return the same row.
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
    }

    /** The media provider of the phone: one picture, with its file path in the _data column. */
    public static class Gallery extends ContentProvider {
        /**
         * This is null until galleryPicture sets it, and a query before then returns a row whose
         * _data is null.
         */
        static String path;

        @Override
        public boolean onCreate() {
            // Returning true reports successful creation; there is nothing to load.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query gets the same single-row cursor, whatever the URI, projection, selection
            // or sort order. Callers that look up _ID or _data by name find them.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{7, path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // This is always image/png, matching the format galleryPicture writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert answers null, and delete and update below report 0
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Switches Bluetooth on with one paired receipt printer, and forgets the connection an earlier
     * test left in the app's BluetoothService.
     */
    public static BluetoothDevice pairedPrinter(String mac, String name) throws IOException {
        // Forgetting first means printedUntil can only find a socket opened after this call.
        forgetPrinter();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The shadow turns the adapter on directly, with no prompt to the user.
        shadowOf(adapter).setEnabled(true);
        // The device is keyed by the given MAC; its name and bonded state are set on its shadow so
        // the app sees a paired printer.
        BluetoothDevice printer = adapter.getRemoteDevice(mac);
        shadowOf(printer).setName(name);
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        // The bonded set holds only this printer and replaces whatever an earlier call registered.
        Set<BluetoothDevice> bonded = new HashSet<>();
        bonded.add(printer);
        shadowOf(adapter).setBondedDevices(bonded);
        return printer;
    }

    /**
     * Ends the printer connection a test left in the app's BluetoothService: closing the reading
     * end of the socket ends a print that is still writing, and the next print connects anew.
     */
    public static void forgetPrinter() throws IOException {
        // A null instance means no service has been created yet, so there is no socket to close.
        Object service = ReflectionHelpers.getStaticField(BluetoothService.class, "instance");
        BluetoothSocket socket = service == null ? null : (BluetoothSocket) ReflectionHelpers.getField(service, "socket");
        if (socket != null) {
            // With the reading end closed, a print thread still writing gets an error instead of
            // waiting for room in the pipe.
            shadowOf(socket).getOutputStreamSink().close();
        }
        // The field is cleared even when no socket existed, so printedUntil sees null until the
        // app builds a new service.
        ReflectionHelpers.setStaticField(BluetoothService.class, "instance", null);
    }

    /**
     * Reads what the app writes to the printer's socket until it holds the given text (in GBK, as
     * ESC/POS printers take it): it waits for the app's BluetoothService to connect, then reads as the bytes come (the
     * printing thread blocks while the socket's pipe is full).
     */
    public static byte[] printedUntil(String text) throws Exception {
        // A JVM without the GBK charset would throw UnsupportedEncodingException here, and the
        // exception passes to the caller.
        return printedUntil(text.getBytes("GBK"));
    }

    /** The same for a run of bytes, e.g. an ESC/POS command. */
    public static byte[] printedUntil(byte[] wanted) throws Exception {
        // One 30-second deadline covers both connecting and reading, so a slow connect leaves less
        // time to read.
        long deadline = System.currentTimeMillis() + 30000;
        BluetoothSocket socket = null;
        // Each pass idles the main looper so the app's posted work can run, then re-reads the
        // socket field; the 10 ms sleeps give background threads time to connect.
        while (socket == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Object service = ReflectionHelpers.getStaticField(BluetoothService.class, "instance");
            socket = service == null ? null : (BluetoothSocket) ReflectionHelpers.getField(service, "socket");
            Thread.sleep(10);
        }
        if (socket == null) {
            throw new AssertionError("the app did not connect to the printer");
        }
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (System.currentTimeMillis() < deadline) {
            // Checking available first means read never blocks; with nothing waiting, the loop
            // idles and sleeps, and the deadline stays in force.
            int n = sink.available();
            if (n > 0) {
                // Each read is capped at 4096 bytes, so 10000 waiting bytes are taken as 4096,
                // 4096 and 1808 over three passes.
                n = sink.read(buffer, 0, Math.min(n, buffer.length));
                bytes.write(buffer, 0, n);
                // a writer waiting for room in the pipe only looks again after a second otherwise
                synchronized (sink) {
                    sink.notifyAll();
                }
                // The whole collection is searched every time, so a match split across two reads
                // is still found. The result includes bytes before the match and any that arrived
                // in the same read after it.
                if (holds(bytes.toByteArray(), wanted)) {
                    return bytes.toByteArray();
                }
            } else {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
        // Both the wanted and the collected bytes are decoded as GBK so the message shows readable
        // text.
        throw new AssertionError("not printed: " + new String(wanted, "GBK") + "; printed: " + new String(bytes.toByteArray(), "GBK"));
    }

    /** Whether the printed bytes hold the text in GBK. */
    public static boolean holds(byte[] printed, String text) throws Exception {
        return holds(printed, text.getBytes("GBK"));
    }

    /**
     * Tries each start i that leaves room for the whole pattern and compares byte by byte. For
     * printed {1,2,3,2,3,4} and wanted {3,4}: i=2 stops at j=1, and i=4 matches both bytes, giving
     * true. An empty pattern always matches; a pattern longer than printed never enters the loop
     * and gives false.
     */
    private static boolean holds(byte[] printed, byte[] wanted) {
        for (int i = 0; i + wanted.length <= printed.length; i++) {
            int j = 0;
            while (j < wanted.length && printed[i + j] == wanted[j]) {
                j++;
            }
            if (j == wanted.length) {
                return true;
            }
        }
        return false;
    }

    /** The ListDialogs now showing, oldest first. */
    public static List<ListDialog> shownLists() {
        // getShownDialogs can still list dialogs that were dismissed later, so isShowing keeps
        // only those on screen, in the shadow's order.
        List<ListDialog> lists = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ListDialog && dialog.isShowing()) {
                lists.add((ListDialog) dialog);
            }
        }
        return lists;
    }

    /** Taps the row of a ListDialog that shows the given text. */
    public static void choose(ListDialog list, String text) {
        // Rows exist only after layout, so the list is measured and laid out at 480 by 800 pixels.
        // A row that falls outside that area is never created, and choosing it fails with "no
        // row".
        RecyclerView rows = list.findViewById(R.id.list_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // The match is on the exact text of list_item, but the click goes to the row's
            // item_park view rather than to the row itself.
            if (text.equals(((TextView) row.findViewById(R.id.list_item)).getText().toString())) {
                row.findViewById(R.id.item_park).performClick();
                // Idling lets what the tap posts run before the caller checks the outcome.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps a field that opens an InputDialog, types the text and confirms. */
    public static void type(Activity screen, int field, String text) {
        screen.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must be the InputDialog the field opened; any other dialog makes this
        // cast throw ClassCastException.
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_body)).setText(text);
        input.findViewById(R.id.confirm_button).performClick();
        // Idling after confirm lets the dialog's result reach the screen before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
