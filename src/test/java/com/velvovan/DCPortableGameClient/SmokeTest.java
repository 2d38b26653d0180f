package com.velvovan.DCPortableGameClient;
import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
  @Test public void res() {
    android.content.Context c = RuntimeEnvironment.getApplication();
    assertEquals("com.velvovan.DCPortableGameClient", c.getPackageName());
    assertTrue(c.getResources().getIdentifier("game_demo","layout",c.getPackageName()) != 0);
    assertEquals("DCPortableGameClient", c.getString(c.getResources().getIdentifier("app_name","string",c.getPackageName())));
  }
}
