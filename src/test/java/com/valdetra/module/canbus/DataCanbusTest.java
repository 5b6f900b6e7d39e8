package com.valdetra.module.canbus;

import static org.junit.Assert.assertEquals;

import com.valdetra.module.IUiNotify;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.CanbusService;

@RunWith(RobolectricTestRunner.class)
public class DataCanbusTest {
	private CanbusService service;
	private final List<String> heard = new ArrayList<String>();
	private final IUiNotify listener = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] ints, float[] flts, String[] strs) {
			heard.add(updateCode + "=" + DataCanbus.DATA[updateCode]);
		}
	};

	@Before
	public void connect() {
		service = CanbusService.connect(RuntimeEnvironment.getApplication());
	}

	@Test
	public void listenerAddedWithOneHearsTheHeldValueAtOnceAndEachUpdate() {
		service.send(200, 7);
		DataCanbus.NOTIFY_EVENTS[200].addNotify(listener, 1);
		service.send(200, 8);
		assertEquals("[200=7, 200=8]", heard.toString());
	}

	@Test
	public void removedListenerHearsNothingMore() {
		DataCanbus.NOTIFY_EVENTS[201].addNotify(listener, 0);
		DataCanbus.NOTIFY_EVENTS[201].removeNotify(listener);
		service.send(201, 3);
		assertEquals("[]", heard.toString());
	}

	@Test
	public void code1000SetsTheCanbusId() {
		service.send(1000, 0x6901B7);
		assertEquals(0x6901B7, DataCanbus.sCanbusId);
		assertEquals(0x6901B7, DataCanbus.DATA[1000]);
	}

	@Test
	public void commandsReachTheService() {
		DataCanbus.PROXY.cmd(5, 1, 2);
		assertEquals("[cmd 5 [1, 2]]", service.commands.toString());
	}
}
