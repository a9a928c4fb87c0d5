package com.lorretro.Unseen.NoLastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.data.user.dao.ChatMessage;
import app.data.user.dao.UserDao;
import app.deleted.media.MessageViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private MessageViewModel model;
    private List<ChatMessage> emitted = new ArrayList<>();

    @Before
    public void setUp() {
        TestUtil.freshDatabase();
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        model = new ViewModelProvider(activity).get(MessageViewModel.class);
        model.messages.observe(activity, list -> emitted = list);
        TestUtil.idleUntil(() -> model.messages.getValue() != null); // the first query warms Room up
    }

    private static ChatMessage row(String title, String text, String datetime, int counter) {
        ChatMessage m = new ChatMessage();
        m.packtext = "com.whatsapp";
        m.titletext = title;
        m.name = title;
        m.messagetext = text;
        m.datetime = datetime;
        m.counter = counter;
        m.packType = 1;
        return m;
    }

    private int countOf(String title) {
        int n = 0;
        for (ChatMessage m : emitted) if (title.equals(m.titletext)) n++;
        return n;
    }

    @Test
    public void storesEmitsCountsAndDeletesChats() {
        model.insert(row("Ann", "second", "2024 03 02, 09:00:00", 2));
        model.insert(row("Ann", "first", "2024 03 01, 23:00:00", 1));
        model.insert(row("Ben", "hello", "2024 03 01, 10:00:00", 1));
        TestUtil.idleUntil(() -> model.getMessages().size() == 3);
        assertTrue(TestUtil.idleUntil(() -> emitted.size() == 3));
        assertNotEquals(emitted.get(0).id, emitted.get(1).id);

        List<ChatMessage> ordered = model.getMessages();
        assertEquals("hello", ordered.get(0).messagetext);
        assertEquals("first", ordered.get(1).messagetext);
        assertEquals("second", ordered.get(2).messagetext);
        assertEquals("Ann", ordered.get(2).name);
        assertEquals(1, ordered.get(2).packType);

        model.delete(row("Ann", "second", "2024 03 02, 09:00:00", 2));
        assertTrue(TestUtil.idleUntil(() -> model.getMessages().get(1).counter == 2));
        assertEquals(2, model.countMatching("Ann"));
        assertEquals(0, model.countMatching("Nobody"));

        model.markDeleted("Ann");
        assertEquals(0, model.repository.dao.getCounterByName("Ann"));
        assertTrue(TestUtil.idleUntil(() -> emitted.size() == 3 && emitted.get(0).counter == 0 && emitted.get(1).counter == 0));
        assertEquals(1, model.countMatching("Ben"));

        model.deleteByTitle("Ben");
        assertTrue(TestUtil.idleUntil(() -> countOf("Ben") == 0));
        assertEquals(2, countOf("Ann"));
        assertFalse(model.hasTitle("Ben"));
        assertTrue(model.hasTitle("Ann"));
    }

    @Test
    public void deleteOlderThanComparesDatetimeText() {
        model.insert(row("Ann", "old", "2024 01 31, 23:59:59", 1));
        model.insert(row("Ann", "new", "2024 02 01, 00:00:00", 1));
        model.insert(row("Ben", "newer", "2024 11 05, 08:00:00", 1));
        assertTrue(TestUtil.idleUntil(() -> model.getMessages().size() == 3));
        UserDao dao = model.repository.dao;
        assertEquals(1, dao.deleteOlderThan("2024 02 01, 00:00:00"));
        List<ChatMessage> left = model.getMessages();
        assertEquals(2, left.size());
        assertEquals("new", left.get(0).messagetext);
    }
}
