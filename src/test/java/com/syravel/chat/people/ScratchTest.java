package com.syravel.chat.people;

import android.app.Activity;

import com.syravel.chat.AppStart;
import com.syravel.chat.module.main.MainActivity;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
        System.setProperty("chat.server.url", StubServer.apiBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void main() throws Exception {
        People.Account ann = People.register("Ann", "0");
        People.Account bob = People.register("Bob", "1");
        People.Account me = People.register("Me", "1");
        People.storeSignedIn(me);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        People.settle();
        System.out.println("Texts: " + AppStart.visibleTexts(main));
        AppStart.screenshot(main, new File("target/scratch-main.png"));
    }
}
