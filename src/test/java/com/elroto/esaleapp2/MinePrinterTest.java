/*
 * Exercises the receipt printer settings reached from the 我的 tab: Bluetooth printing, Wi-Fi
 * printing and the older Bluetooth screen. Bluetooth tests pair a printer through TestMine, wait
 * until the printer-choice lists appear, and pick the printer by name. They then read the printed
 * bytes up to a marker and search them for expected text. Settings tests save a screen, build it
 * again from the same intent, and check that the saved values come back. After each test the
 * printer is forgotten, so a stored printer cannot skip the choice in the next test.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.ActivityWifiPrintSet;
import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.custom.BluetoothPrintDialog;
import com.elroto.esaleapp2.custom.NewBluetoothPrintDialog;
import com.elroto.esaleapp2.fragment.FragmentTask;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.blueTooth.BluetoothService;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 我的 tab: the receipt printer settings. */
@RunWith(RobolectricTestRunner.class)
public class MinePrinterTest {
    @Rule
    public LibState libs = new LibState();

    /**
     * The hardware address given to the paired printer, which must also head the printer history
     * saved after a choice.
     */
    private static final String MAC = "00:11:22:AA:BB:CC";

    @After
    public void forgetPrinter() throws Exception {
        // Runs even when a test fails, so the paired printer and its saved history never carry
        // over to the next test.
        TestMine.forgetPrinter();
    }

    @Test
    public void aTestPrintGoesToThePairedPrinterChosenOnceFromTheList() throws Exception {
        TestLogin.behindLicence("admin", "admin123");
        TestLogin.chooseStore("1");
        // The printer is paired before home is built, so the list of paired devices already holds
        // it when the test print asks.
        TestMine.pairedPrinter(MAC, "POS-58");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentTask tab = TestMine.openMineTab(home);
        // The mode label shows Bluetooth printing by default, which is why the same row opens the
        // Bluetooth settings screen below.
        assertEquals("蓝牙打印", ((TextView) tab.getView().findViewById(R.id.tvLog)).getText().toString());

        tab.getView().findViewById(R.id.rlLog).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(NewBluetoothPrintDialog.class.getName(), open.getComponent().getClassName());
        NewBluetoothPrintDialog printer = Robolectric.buildActivity(NewBluetoothPrintDialog.class, open).setup().get();
        TestMine.type(printer, R.id.cePingPai, "衣品汇");
        TestMine.type(printer, R.id.note_four, "https://shop.example/vip");
        // Tapping test here prints the brand and note typed above along with the fixed test
        // receipt.
        printer.findViewById(R.id.tvTest).performClick();

        // the test connection and the test print each ask for the printer
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return TestMine.shownLists().size() == 2;
            }
        }));
        // The lists are taken in the order they were shown: the first answers the test connection
        // and the second the test print.
        List<ListDialog> lists = TestMine.shownLists();
        TestMine.choose(lists.get(0), "POS-58");
        // The connection must be up before the second choice, or the test print would have no
        // printer to write to.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return BluetoothService.getInstance(RuntimeEnvironment.getApplication()).getState() == BluetoothService.STATE_CONNECTED;
            }
        }));
        TestMine.choose(lists.get(1), "POS-58");
        // Reads printed bytes until the receipt's closing line, then checks that the typed brand
        // and the fixed lines are among them.
        byte[] printed = TestMine.printedUntil("谢谢惠顾，欢迎再次光临！");
        assertTrue(TestMine.holds(printed, "衣品汇"));
        assertTrue(TestMine.holds(printed, "欢迎光临\n条目1\n条目2\n"));
        // then the QR code of the note, as a 250-dot raster image (GS v 0, 32 bytes a row, 250 rows)
        TestMine.printedUntil(new byte[]{0x1D, 'v', '0', 0, 32, 0, (byte) 250, 0});
        // Choosing the printer stores it in the history, starting with the paired address and
        // ending with its name.
        assertArrayEquals(new String[]{MAC, "-1", "POS-58"}, (String[]) SystemPreferences.getObject("HISTORY_BLUTOOTHS"));

        // from then on the printer is not asked for again
        printer.findViewById(R.id.tvTest).performClick();
        printed = TestMine.printedUntil("谢谢惠顾，欢迎再次光临！");
        assertTrue(TestMine.holds(printed, "衣品汇"));
        // With the printer in the history, the second test print neither shows a list nor needs a
        // choice.
        assertTrue(TestMine.shownLists().isEmpty());
    }

    @Test
    public void theReceiptSettingsAreKept() throws Exception {
        TestLogin.behindLicence("admin", "admin123");
        TestLogin.chooseStore("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentTask tab = TestMine.openMineTab(home);
        tab.getView().findViewById(R.id.rlLog).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        NewBluetoothPrintDialog printer = Robolectric.buildActivity(NewBluetoothPrintDialog.class, open).setup().get();
        // Picks the wide receipt and two copies, then saves. Saving finishes the screen and writes
        // each choice to SystemPreferences.
        printer.findViewById(R.id.rb72).performClick();
        printer.findViewById(R.id.print_count_two).performClick();
        TestMine.type(printer, R.id.note_four, "https://shop.example/vip");
        printer.findViewById(R.id.tvSavePrint).performClick();
        assertTrue(printer.isFinishing());
        assertEquals(2, SystemPreferences.getInt("PRINT_COUNT", 1));
        assertTrue(SystemPreferences.getBoolean(MyConfig.PRINT_KUAN));
        assertEquals(0, SystemPreferences.getInt("QRCODE_MODE", -1));

        // A new screen built from the same intent must read the saved choices back into its
        // controls.
        printer = Robolectric.buildActivity(NewBluetoothPrintDialog.class, open).setup().get();
        assertTrue(((RadioButton) printer.findViewById(R.id.rb72)).isChecked());
        assertTrue(((RadioButton) printer.findViewById(R.id.print_count_two)).isChecked());
        assertEquals("https://shop.example/vip", ((TextView) printer.findViewById(R.id.note_four)).getText().toString());
    }

    @Test
    public void choosingWifiPrintingLeadsToTheWifiPrintBoxSettings() throws Exception {
        TestLogin.behindLicence("admin", "admin123");
        TestLogin.chooseStore("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentTask tab = TestMine.openMineTab(home);
        // This row opens the list of print modes. The tab's label and the PRINT_MODE setting
        // follow the choice at once.
        tab.getView().findViewById(R.id.currency_symbol).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestMine.choose(TestMine.shownLists().get(0), "wifi打印");
        assertEquals("wifi打印", ((TextView) tab.getView().findViewById(R.id.tvLog)).getText().toString());
        assertEquals(MyConfig.WIFI_PRINT_MODE, SystemPreferences.getInt("PRINT_MODE", 1));

        Thread.sleep(350);
        // With Wi-Fi printing chosen, the same row that opened the Bluetooth screen now opens the
        // Wi-Fi print box settings.
        tab.getView().findViewById(R.id.rlLog).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityWifiPrintSet.class.getName(), open.getComponent().getClassName());
        ActivityWifiPrintSet box = Robolectric.buildActivity(ActivityWifiPrintSet.class, open).setup().get();
        // An empty IP address is refused first.
        box.findViewById(R.id.button_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("IP地址不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) box.findViewById(R.id.et_ip_address)).setText("192.168.0.199");
        ((EditText) box.findViewById(R.id.et_port)).setText("8890");
        // An address and port without the enabled box ticked are refused as well, and nothing
        // reaches the default preferences.
        box.findViewById(R.id.button_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有启用,无法连接", ShadowToast.getTextOfLatestToast());
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(box);
        assertNull(settings.getString("print_ip_address", null));

        // Once the box is ticked, confirming saves enabled, address and port and finishes the
        // screen.
        box.findViewById(R.id.cb_print_enabled).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        box.findViewById(R.id.button_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(box.isFinishing());
        assertTrue(settings.getBoolean("print_enabled", false));
        assertEquals("192.168.0.199", settings.getString("print_ip_address", null));
        assertEquals("8890", settings.getString("print_port", null));

        // A new screen fills its fields from the saved preferences.
        box = Robolectric.buildActivity(ActivityWifiPrintSet.class, open).setup().get();
        assertEquals("192.168.0.199", ((EditText) box.findViewById(R.id.et_ip_address)).getText().toString());
        assertTrue(((CheckBox) box.findViewById(R.id.cb_print_enabled)).isChecked());
    }

    /** No screen of the app opens the older Bluetooth settings screen; it is started here by itself. */
    @Test
    public void theOlderBluetoothScreenPrintsToThePrinterChosenFromThePairedOnes() throws Exception {
        TestLogin.behindLicence("admin", "admin123");
        TestLogin.chooseStore("1");
        TestMine.pairedPrinter(MAC, "POS-58");
        // Built on its own, with no intent, since no screen of the app opens it.
        BluetoothPrintDialog printer = Robolectric.buildActivity(BluetoothPrintDialog.class).setup().get();
        ((EditText) printer.findViewById(R.id.cePingPai)).setText("衣品汇");
        ((TextView) printer.findViewById(R.id.store_name)).setText("一号店");
        // This screen asks for the printer once, so the wait is for a single list.
        printer.findViewById(R.id.tvTest).performClick();
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return TestMine.shownLists().size() == 1;
            }
        }));
        TestMine.choose(TestMine.shownLists().get(0), "POS-58");
        // This screen's receipt ends with the second item line, so reading stops there. The store
        // name appears after its label.
        byte[] printed = TestMine.printedUntil("条目2");
        assertTrue(TestMine.holds(printed, "衣品汇"));
        assertTrue(TestMine.holds(printed, "店铺名称：一号店"));
        // The choice is stored in the same history format the newer screen uses.
        assertArrayEquals(new String[]{MAC, "-1", "POS-58"}, (String[]) SystemPreferences.getObject("HISTORY_BLUTOOTHS"));
    }
}
