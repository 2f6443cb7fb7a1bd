/*
 * Runs TypedHolder under Robolectric with many payload and type-number combinations and asserts
 * only what reaches the fixtures or comes back. That covers binder calls read by RemoteService,
 * menu callbacks logged by Rec, a click after a 200 ms delay, and results routed to fragments. It
 * also covers a built ContentInfo, finished prompts, constructor calls and scope-stack checks.
 * errorPaths injects failures into the same fixtures.
 */
package library.versions;

import static android.view.ContentInfo.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.webkit.JsPromptResult;
import android.widget.EditText;
import androidx.appcompat.widget.*;
import androidx.fragment.app.*;
import androidx.lifecycle.t_2;
import com.google.android.gms.auth.blockstore.StoreBytesData;
import com.google.android.gms.common.internal.u_2;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import d3.j_2;
import java.io.IOException;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TypedHolderTest {
    /**
     * Logs callbacks in call order; ok is what onPreparePanel and onMenuItemSelected return, so a
     * test can make them refuse.
     */
    public static class Rec extends Activity {
        List<String> log = new ArrayList<>();
        boolean ok = true;
        @Override public void onPanelClosed(int id, Menu m) { log.add("closed" + id); }
        @Override public boolean onPreparePanel(int id, View v, Menu m) { log.add("prepare" + id); return ok; }
        @Override public boolean onMenuOpened(int id, Menu m) { log.add("opened" + id); return true; }
        @Override public boolean onMenuItemSelected(int id, MenuItem i) { return ok; }
    }

    public static class Boom { public Boom() { throw new Error("boom"); } }

    Rec rec = Robolectric.buildActivity(Rec.class).create().get();
    j.n_2 menu = new j.n_2(rec);

    /**
     * Each call builds a separate type 10 holder around a new g.k0_2 whose Decor answers overflow
     * and whose b is Rec.
     */
    TypedHolder bar(boolean overflow) {
        var bar = new g.k0_2();
        bar.a = new g.k0_2.Decor();
        bar.a.a = () -> overflow;
        bar.b = rec;
        return new TypedHolder(bar, 10);
    }

    void idle(int ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playServicesCalls() {
        var one = new a2.RemoteService();
        var task = new j_2();
        // RemoteService reads a presence int before the string, so the null payload arrives as
        // null, giving [hi, null]; task is still the one from the first call.
        new TypedHolder(new u_2("hi"), 1).accept(new a2.d_2(one), task);
        new TypedHolder((Object) null, 1).accept(new a2.d_2(one), new j_2());
        assertEquals("[hi, null]", one.received.toString());
        assertTrue(task.complete);
        assertNull(task.result);
        var cred = new p2.RemoteService();
        new TypedHolder(new GetCredentialRequest("app"), 19).accept(new p2.d_2(cred), task = new j_2());
        assertEquals("app", cred.origin);
        assertEquals("credential for app", task.result);
        var store = new s2.RemoteService();
        var data = new StoreBytesData.Builder().setBytes(new byte[3]).build();
        new TypedHolder(null, data).accept(new s2.g_2(store), task = new j_2());
        // 3 equals the length of the stored byte array.
        assertEquals(3, task.result);
    }

    @Test
    public void menuCallbacks() {
        var delegate = new g.e0_2();
        delegate.n = rec.getWindow();
        var del = new TypedHolder(delegate, 0);
        del.a(menu, true);
        assertTrue(del.f(menu));
        bar(true).b(menu);
        bar(false).b(menu);
        rec.ok = false;
        bar(false).b(menu);
        delegate.n.setCallback(null);
        assertTrue(del.f(menu));
        // Per call: a logs closed108, f logs opened108, bar(true).b logs closed108, and
        // bar(false).b logs prepare0 then opened108. Once ok is false, bar(false).b logs only
        // prepare0. With the window callback cleared, f still returns true and logs nothing.
        assertEquals(List.of("closed108", "opened108", "closed108", "prepare0", "opened108", "prepare0"), rec.log);
        rec.log.clear();
        var view = new ActionMenuView(rec);
        var onView = new TypedHolder(view, 14);
        onView.b(menu);
        view.x = bar(true);
        onView.b(menu);
        var toolbar = new Toolbar(rec);
        var manager = new u0_2();
        toolbar.I.b.add(new m0(manager));
        toolbar.Q = bar(true);
        var onBar = new TypedHolder(toolbar, 0);
        onBar.b(menu);
        toolbar.c.v = new k.j_2();
        onBar.b(menu);
        toolbar.c.v.overflowShowing = true;
        onBar.b(menu);
        // The five b calls since the clear add four closed108 entries and prepare the manager's
        // menu twice.
        assertEquals(2, manager.menuPrepared);
        assertEquals(Collections.nCopies(4, "closed108"), rec.log);
        var item = menu.add("x");
        assertFalse(onView.c(menu, item));
        view.C = new k0_2(toolbar, 0);
        // C now points at the toolbar, whose only provider is m0, which handles nothing, and K is
        // unset.
        assertFalse(onView.c(menu, item));
        toolbar.K = new k0_2(bar(false).payload, 0);
        // K wraps a bar payload whose b is Rec, and the result follows rec.ok.
        assertFalse(onView.c(menu, item));
        rec.ok = true;
        assertTrue(onView.c(menu, item));
        toolbar.K = null;
        // A provider returning true makes MenuHost.a true with K cleared.
        toolbar.I.b.add(() -> true);
        assertTrue(onView.c(menu, item));
        assertFalse(bar(false).c(menu, item));
    }

    @Test
    public void hoverAfter200ms() {
        var popup = new j.h();
        var shown = new j.g_2();
        shown.b = menu;
        popup.j_3.add(shown);
        var sub = new j.p_2(menu.addSubMenu("s").getItem());
        int[] opened = {0};
        // The listener counts clicks and always returns true.
        sub.a.setOnMenuItemClickListener(i -> ++opened[0] > 0);
        var hover = new TypedHolder(popup, 0);
        var other = new j.n_2(rec);
        hover.k(other, sub);
        hover.k(menu, sub);
        hover.d(other, sub.a);
        idle(199);
        assertEquals(0, opened[0]);
        // The click comes due at exactly 200 ms: nothing at 199, once at 200.
        idle(1);
        assertEquals(1, opened[0]);
        hover.k(menu, sub);
        hover.d(menu, sub.a);
        idle(200);
        hover.k(menu, sub);
        hover.k(other, sub);
        idle(200);
        assertEquals(1, opened[0]);
    }

    @Test
    public void fragmentResultAndViewOwner() {
        var manager = new u0_2();
        var got = new ArrayList<String>();
        var fragment = new z_2() {
            @Override public void o(int request, int result, Intent data) { got.add(request + "/" + result + data.getAction()); }
        };
        manager.c = who -> who.equals("f") ? fragment : null;
        // F is consumed from the last added entry: the first result reaches request 9, the second
        // request 7.
        manager.F.add(new q0_2("f", 7));
        manager.F.add(new q0_2("f", 9));
        var callback = new TypedHolder(manager, 0);
        callback.e(new d.a_2(-1, new Intent("a")));
        callback.e(new d.a_2(0, new Intent("b")));
        assertEquals(List.of("9/-1a", "7/0b"), got);
        var dialog = new s_2();
        new TypedHolder(dialog, 0).h(new t_2() {});
        // With b0 set, h takes null; errorPaths shows a non-null t_2 then throws.
        dialog.b0 = true;
        new TypedHolder(dialog, 0).h(null);
    }

    @Test
    public void contentInfoBuilder() {
        var clip = ClipData.newPlainText("l", "t");
        var builder = new TypedHolder(clip, SOURCE_INPUT_METHOD);
        builder.g(Uri.EMPTY);
        builder.j(FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setExtras(Bundle.EMPTY);
        var info = builder.build().a.a;
        assertEquals(SOURCE_INPUT_METHOD, info.getSource());
        assertEquals(FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        // assertSame shows the URI and extras are the objects passed in.
        assertSame(Uri.EMPTY, info.getLinkUri());
        assertSame(Bundle.EMPTY, info.getExtras());
    }

    @Test
    public void promptConstructorScopes() throws Exception {
        var yes = new JsPromptResult(r -> { });
        var no = new JsPromptResult(r -> { });
        new TypedHolder(yes, 0).finishPrompt("text", true);
        new TypedHolder(no, 0).finishPrompt("text", false);
        assertTrue(yes.getResult());
        assertEquals("text", yes.getStringResult());
        assertFalse(no.getResult());
        assertEquals(new ArrayList<>(), new TypedHolder(ArrayList.class.getConstructor(), 0).m());
        var scopes = new TypedHolder(24);
        scopes.checkDataComplete();
        assertEquals(0, scopes.peekScope());
        var stack = (Deque<Long>) scopes.payload;
        stack.push(5L);
        stack.push(3L);
        // Both pass with 3 over 5, so a scope below the top is accepted, and peekScope still gives
        // 3.
        scopes.checkScope(3);
        scopes.checkScope(5);
        assertEquals(3, scopes.peekScope());
        var view = new View(rec);
        assertSame(view, ((f0.z_2) new TypedHolder(view).payload).e);
        var edit = new EditText(rec);
        assertSame(edit, ((androidx.emoji2.text.q_2) new TypedHolder(edit).payload).a);
        assertEquals("0", new TypedHolder(16).payload.toString());
        var map = (Map<String, Integer>) new TypedHolder(18).payload;
        map.put("a", 1);
        map.put("b", 2);
        map.get("a");
        // Access order: get moves a behind b.
        assertEquals("[b, a]", map.keySet().toString());
        assertTrue(new TypedHolder(3).payload instanceof HashSet);
    }

    @Test
    public void errorPaths() throws Exception {
        var one = new a2.RemoteService();
        one.failure = new DeadObjectException();
        // The failure leaves accept even with a null task.
        assertThrows(DeadObjectException.class, () -> new TypedHolder((Object) null, 1).accept(new a2.d_2(one), null));
        var cred = new p2.RemoteService();
        cred.failure = new SecurityException();
        var task = new j_2();
        assertThrows(SecurityException.class, () -> new TypedHolder(new GetCredentialRequest("o"), 19).accept(new p2.d_2(cred), task));
        var store = new s2.RemoteService();
        store.failure = new IllegalStateException();
        var data = new StoreBytesData.Builder().setBytes(new byte[1]).build();
        assertThrows(IllegalStateException.class, () -> new TypedHolder(null, data).accept(new s2.g_2(store), task));
        assertFalse(task.complete);
        var manager = new u0_2();
        manager.c = who -> null;
        manager.F.add(new q0_2("gone", 1));
        var callback = new TypedHolder(manager, 0);
        callback.e(new d.a_2(0, null));
        // The entry is consumed though no fragment matches, and a result with F empty does not
        // throw.
        assertTrue(manager.F.isEmpty());
        callback.e(new d.a_2(0, null));
        var dialog = new s_2();
        dialog.b0 = true;
        assertThrows(IllegalStateException.class, () -> new TypedHolder(dialog, 0).h(new t_2() {}));
        var boom = new TypedHolder(Boom.class.getConstructor(), 0);
        // Boom's Error is the cause of the RuntimeException from m.
        assertEquals("boom", assertThrows(RuntimeException.class, boom::m).getCause().getMessage());
        var scopes = new TypedHolder(24);
        var stack = (Deque<Long>) scopes.payload;
        stack.push(4L);
        stack.push(-1L);
        // 5 is absent from the stack holding 4 under -1.
        assertThrows(IOException.class, () -> scopes.checkScope(5));
        assertEquals("data item not completed, stackSize: 2 scope: -1",
                assertThrows(IOException.class, scopes::checkDataComplete).getMessage());
    }
}
