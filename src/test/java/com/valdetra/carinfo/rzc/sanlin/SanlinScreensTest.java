/*
 * Drives several car screens under Robolectric. Each test opens a screen, feeds car values through
 * the inherited send helper, then checks the texts the views show and the commands the screen
 * sent, as read back by sent(). Calling sent() on its own drops the commands a screen sends when
 * it opens, so a later check sees only those caused by taps. Screens that pick from a list show a
 * popup, whose list is reached through popupList.
 */
package com.valdetra.carinfo.rzc.sanlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;
import com.valdetra.carinfo.xp.ziyouguang.Activity_0452_PA_Ford_AmbientLightSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

public class SanlinScreensTest extends ScreenTest {
	/**
	 * Takes the popup the app showed last and fails if it is no longer showing, so a list pick
	 * never goes to a dismissed popup. Its content view is cast to ListView, so a popup with other
	 * content fails with a ClassCastException.
	 */
	private static ListView popupList() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return (ListView) popup.getContentView();
	}

	@Test
	public void baguVinFastSendsAllThreeSettingsOnEachChange() {
		// The canbus id is sent before the screen opens because the visibility checked next
		// depends on it. The id sent near the end gives a screen on which btn_minus1 is not shown.
		send(1000, 0xbe01c8);
		BaguVinFastCarSet act = open(BaguVinFastCarSet.class);
		assertEquals(View.VISIBLE, act.findViewById(R.id.layout_view1).getVisibility());
		send(99, 1, 100, 1, 101, 0);
		assertEquals("Drive mode 2", text(act, R.id.tv_text1));
		assertEquals("110km", text(act, R.id.tv_text2));
		tap(act, R.id.ctv_checkedtext1);
		tap(act, R.id.btn_plus1);
		tap(act, R.id.btn_minus2);
		// Each tap sends one command that carries all three settings, not just the one that
		// changed.
		assertEquals("[cmd 2 [1, 0, 0], cmd 2 [0, 1, 0], cmd 2 [1, 1, 1]]", sent());
		send(1000, 0x1c8);
		assertFalse(open(BaguVinFastCarSet.class).findViewById(R.id.btn_minus1).isShown());
	}

	@Test
	public void daojunVinFastAsksForItsInfoAndShowsTheGear() {
		DaojunVinFastCarInfo act = open(DaojunVinFastCarInfo.class);
		// Opening the screen sends two info requests by itself, and the check fixes their order.
		assertEquals("[cmd 0 [49], cmd 0 [50]]", sent());
		send(0x6c, 4, 0x64, 1, 0x6b, 80);
		assertEquals("D", text(act, R.id.tv_text11));
		assertEquals("Trailer parking on", text(act, R.id.tv_text3));
		assertEquals("80km/h", text(act, R.id.tv_text10));
		// A gear value outside the known set shows as --, not the gear shown before.
		send(0x6c, 9);
		assertEquals("--", text(act, R.id.tv_text11));
	}

	@Test
	public void vinFastVf2ShowsTenthsOfAKilometre() {
		LZVinFastVF2CarInfo act = open(LZVinFastVF2CarInfo.class);
		assertEquals("[cmd 0 [53, 0]]", sent());
		// Code 0x66 arrives in tenths, so 1234 shows as 123.4km. Code 0x62 is in whole kilometres,
		// so 300 shows as 300km.
		send(0x66, 1234, 0x62, 300);
		assertEquals("123.4km", text(act, R.id.tv_text3));
		assertEquals("300km", text(act, R.id.tv_text1));
	}

	@Test
	public void vwMib2PicksTheScreenFromItsListAndStopsItsLevels() {
		LZVWMIB2SceenCarSet act = open(LZVWMIB2SceenCarSet.class);
		send(99, 2, 101, 36);
		assertEquals("400*240_3", text(act, R.id.tv_text1));
		tap(act, R.id.ctv_checkedtext1);
		// Position 5 picks the sixth entry of the list, which is sent as cmd 0 [255, 5].
		popupList().performItemClick(null, 5, 5);
		tap(act, R.id.btn_plus12);
		send(100, 1);
		tap(act, R.id.ctv_checkedtext4);
		// The commands come in tap order: the list pick, the level button, then the toggle.
		assertEquals("[cmd 0 [255, 5], cmd 0 [253, 36], cmd 0 [247, 0]]", sent());
	}

	@Test
	public void infiniteScreenPicksTheScreenFromItsListAndTogglesItsSetting() {
		LzInfiniteScreenCarSet act = open(LzInfiniteScreenCarSet.class);
		send(100, 12, 102, 1);
		assertEquals("12", text(act, R.id.tv_text13));
		assertTrue(checked(act, R.id.ctv_checkedtext5));
		tap(act, R.id.all_func_btn_lauguage_set);
		popupList().performItemClick(null, 7, 7);
		tap(act, R.id.ctv_checkedtext5);
		send(101, 0);
		tap(act, R.id.btn_minus14);
		// Opening the list sends nothing. The pick, the toggle and the minus button each send one
		// command.
		assertEquals("[cmd 1 [7, 0, 0, 0, 0], cmd 0 [244, 0], cmd 0 [252, 0]]", sent());
	}

	@Test
	public void beiqiM7TyresAskForTheirValuesAndShowThem() {
		ODBeiqiM7TireAct act = open(ODBeiqiM7TireAct.class);
		// The tyre screen asks for its values once, when it opens.
		assertEquals("[cmd 3 [81]]", sent());
		send(0x86, 65, 0x87, 0xff, 0x8a, 100);
		assertEquals("25℃", text(act, R.id.oudi_changan_tire1_temp));
		// A raw 0xff on code 0x87 shows --.-- instead of a temperature.
		assertEquals("--.--", text(act, R.id.oudi_changan_tire2_temp));
		assertEquals("32226KPA", text(act, R.id.oudi_changan_tire1));
	}

	@Test
	public void lingmuShowsTimeAndConsumption() {
		ODLingmuCarInfo act = open(ODLingmuCarInfo.class);
		assertEquals("[cmd 0 [68, 0]]", sent());
		// Code 9 holds the hours in the low byte and the minutes in the high byte, so 0x0509 shows
		// 09：05 with a full-width colon. Code 10 is in tenths, so 123 shows 12.3km/L.
		send(9, 0x0509, 10, 123);
		assertEquals("09：05", text(act, R.id.tv_text3));
		assertEquals("12.3km/L", text(act, R.id.tv_text4));
	}

	@Test
	public void ruichiC9ShowsTheDriveModeAndSendsPressAndRelease() {
		ODRuichiC9CarSet act = open(ODRuichiC9CarSet.class);
		send(100, 2);
		assertEquals("智慧动力", text(act, R.id.btn_plus1));
		// A mode value of 7 does not change the label that value 2 set.
		send(100, 7);
		assertEquals("智慧动力", text(act, R.id.btn_plus1));
		// Drops the commands sent so far, so the check below sees only what the tap sends.
		sent();
		tap(act, R.id.btn_plus1);
		// One tap sends the key pressed (1) and then released (0).
		assertEquals("[cmd 2 [3, 1], cmd 2 [3, 0]]", sent());
	}

	@Test
	public void zhonghuaV6ShowsTheClimateAndSendsItsButtons() {
		ODZhonghuaV6AirControlAct act = open(ODZhonghuaV6AirControlAct.class);
		send(18, 10, 19, -3);
		assertEquals("21.0°C", text(act, R.id.dj_xts_air_temp_left));
		assertEquals("HI", text(act, R.id.dj_xts_air_temp_right));
		sent();
		tap(act, R.id.air_xts_ac);
		assertEquals("[cmd 2 [11, 1], cmd 2 [11, 0]]", sent());
	}

	@Test
	public void chevroletWrapsItsChoicesAndOpensTheAmbientLight() {
		PAChevroletScreenCarSet act = open(PAChevroletScreenCarSet.class);
		send(110, 2, 111, 3, 112, 1);
		assertEquals("Manual", text(act, R.id.tv_text1));
		tap(act, R.id.btn_plus1);
		tap(act, R.id.btn_plus2);
		tap(act, R.id.btn_minus3);
		assertEquals("[cmd 0 [1, 3, 1], cmd 0 [2, 1, 1], cmd 0 [2, 3, 5]]", sent());
		// The checkbox starts the ambient light screen by class. The last line sets that screen up
		// on its own and checks what it shows.
		tap(act, R.id.ctv_checkedtext1);
		assertEquals(Activity_0452_PA_Ford_AmbientLightSet.class.getName(),
				shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Ambient light", shown(Robolectric.setupActivity(Activity_0452_PA_Ford_AmbientLightSet.class)));
	}

	@Test
	public void miniCooperSetsTheLanguageAndResetsOnlyOnConfirm() throws Exception {
		XPBMWMiniCooperCarInfo act = open(XPBMWMiniCooperCarInfo.class);
		// Opening the screen asks for three info blocks at once.
		assertEquals("[cmd 1 [51, 0], cmd 1 [64, 0], cmd 1 [65, 0]]", sent());
		send(104, 3, 102, 1);
		assertEquals("French", text(act, R.id.lauguage_set_curr));
		assertEquals("mpg", text(act, R.id.tv_text6));
		tap(act, R.id.all_func_btn_lauguage_set);
		// Picking item 6 of the language list sends cmd 0 [1, 6] straight away.
		popupList().performItemClick(null, 6, 6);
		assertEquals("[cmd 0 [1, 6]]", sent());
		tap(act, R.id.ctv_checkedtext2);
		// Cancelling this dialog must send nothing. Only the dialog opened by ctv_checkedtext1 is
		// confirmed, and the single command checked at the end comes from it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		tap(act, R.id.ctv_checkedtext1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The confirmed command may arrive after the click returns. So the main looper is idled
		// first, and then the command list is polled for up to about a second before it is read.
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < 100 && service.commands.isEmpty(); i++) {
			Thread.sleep(10);
		}
		assertEquals("[cmd 0 [5, 1]]", sent());
	}
}
