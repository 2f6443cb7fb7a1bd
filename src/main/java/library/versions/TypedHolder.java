/*
 * One class whose int type picks a role and whose payload holds the object that role works on.
 * Each method casts payload to the class its role expects. The int-only constructor fills payload
 * with a counter, a map, a deque or a HashSet, chosen by type. Other constructors wrap a View, an
 * EditText, ClipData or StoreBytesData. accept makes binder calls, the menu methods forward
 * callbacks, and the scope methods treat a deque payload as a stack. LibraryVersionSet.describe
 * locks and reads the HashSet payload of a holder.
 */
package library.versions;

import a2.d_2;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.m0;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.s_2;
import androidx.fragment.app.u0_2;
import androidx.fragment.app.z_2;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.t_2;

import com.google.android.gms.auth.blockstore.StoreBytesData;
import com.google.android.gms.common.api.internal.q_2;
import com.google.android.gms.common.internal.e_2;
import com.google.android.gms.common.internal.f_2;
import com.google.android.gms.common.internal.u_2;
import com.google.android.gms.identitycredentials.GetCredentialRequest;

import d3.j_2;

import eventstore.EventStoreSchema;

import f0.o_2;

import g.e0_2;
import g.k0_2;

import h4.n_2;

import j.l_2;
import j.p_2;
import j.y_2;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import k.f2_2;
import k.m_2;

import s2.g_2;
import s2.h;

public final class TypedHolder
        implements
        q_2,
        a0_2,
        d.b_2,
        e_2,
        f0.c_2,
        y_2,
        l_2,
        n_2,
        f2_2,
        o1.b_2 {
    /**
     * Volatile, so a holder assigned on one thread is seen fully by others.
     */
    public static volatile TypedHolder instance;

    /**
     * accept, b and c switch on this value, and the int constructor uses it to pick the payload.
     */
    public final int type;

    /**
     * Left null by the (int, boolean) constructor.
     */
    public Object payload;

    public TypedHolder(int type, boolean unused) {
        this.type = type;
    }

    /**
     * The menu goes to the delegate's t, whatever closeAll is.
     */
    @Override
    public void a(j.n_2 menu, boolean closeAll) {
        e0_2 delegate = (e0_2) payload;
        delegate.t(menu);
    }

    @Override
    public void accept(Object client, Object taskSource) {
        try {
            switch (type) {
                case 1 -> {
                    f_2 gmsClient = (d_2) client;
                    j_2 source = (j_2) taskSource;
                    t2.a_2 service = (a2.a_2) gmsClient.getService();
                    u_2 data = (u_2) payload;
                    // A presence flag precedes the data: 0 when payload is null, or 1 followed by
                    // the parcelable fields.
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(service.h);
                    if (data == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        data.writeToParcel(parcel, 0);
                    }
                    try {
                        // One-way call, no reply is read.
                        service.g.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
                    } finally {
                        // Recycled in finally, so the pooled parcel is returned even when transact
                        // throws.
                        parcel.recycle();
                    }
                    // The one-way call yields no reply, so source is completed with null right
                    // after sending.
                    source.b(null);
                }
                case 19 -> {
                    GetCredentialRequest request = (GetCredentialRequest) payload;
                    f_2 gmsClient = (p2.d_2) client;
                    j_2 source = (j_2) taskSource;
                    // The task source goes into a callback written as a strong binder; this branch
                    // never completes source itself.
                    p2.e_2 callback = new p2.e_2(source);
                    p2.a_2 service = (p2.a_2) gmsClient.getService();
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
                    parcel.writeStrongBinder(callback);
                    parcel.writeInt(1);
                    request.writeToParcel(parcel, 0);
                    Parcel reply = Parcel.obtain();
                    try {
                        service.g.transact(1, parcel, reply, 0);
                        // readException rethrows any exception the remote side wrote into the
                        // reply, and both parcels are recycled either way.
                        reply.readException();
                    } finally {
                        parcel.recycle();
                        reply.recycle();
                    }
                }
                default -> {
                    f_2 gmsClient = (g_2) client;
                    j_2 source = (j_2) taskSource;
                    IInterface callback = new s2.j_2(0, source);
                    s2.a_2 service = (h) gmsClient.getService();
                    StoreBytesData data = (StoreBytesData) payload;
                    Parcel parcel = service.obtainAndWriteInterfaceToken();
                    parcel.writeStrongBinder(callback.asBinder());
                    s2.e_2.b(parcel, data);
                    // This branch uses transaction code 10, where the other two use code 1.
                    service.transactAndReadExceptionReturnVoid(10, parcel);
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as RemoteException from transact pass through unwrapped. The
            // throw keyword is only there for the compiler, because the helper never returns.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void b(j.n_2 menu) {
        switch (type) {
            case 10 -> {
                k0_2 actionBar = (k0_2) payload;
                Window.Callback cb = actionBar.b;
                // When this condition holds, the panel is reported closed. Otherwise the menu is
                // reported opened only if onPreparePanel accepts it.
                if (actionBar.a.a.o()) {
                    cb.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
                } else if (cb.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                    cb.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
                }
            }
            case 14 -> {
                l_2 expandedMenuPresenter = ((ActionMenuView) payload).x;
                if (expandedMenuPresenter != null) {
                    expandedMenuPresenter.b(menu);
                }
            }
            default -> {
                Toolbar toolbar = (Toolbar) payload;
                k.j_2 presenter = toolbar.c.v;
                // Listeners run only when presenter is null or its f() returns false.
                if (!(presenter != null && presenter.f())) {
                    for (o_2 listener : toolbar.I.b) {
                        ((m0) listener).a.t();
                    }
                }
                // Forwards to a nested holder kept on the toolbar, so b runs again with that
                // holder's type and payload.
                TypedHolder menuBuilderCallback = toolbar.Q;
                if (menuBuilderCallback != null) {
                    menuBuilderCallback.b(menu);
                }
            }
        }
    }

    @Override
    public f0.f_2 build() {
        ContentInfo.Builder builder = (ContentInfo.Builder) payload;
        return new f0.f_2(new e1.h(builder.build()));
    }

    @Override
    public boolean c(j.n_2 menu, MenuItem menuItem) {
        // Only type 14 can return true: a listener must exist, and either toolbar.I.a() or the
        // options-panel callback must handle the item.
        boolean res;
        switch (type) {
            case 14 -> {
                m_2 onMenuItemClickListener = ((ActionMenuView) payload).C;
                res = false;
                if (onMenuItemClickListener != null) {
                    Toolbar toolbar = (Toolbar) ((androidx.fragment.app.k0_2) onMenuItemClickListener).d;
                    if ((toolbar.I.a()) || ((toolbar.K != null)
                            && ((k0_2) ((androidx.fragment.app.k0_2) toolbar.K).d).b.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem))) {
                        res = true;
                    }
                }
            }
            case 10 -> res = false;
            default -> res = false;
        }
        return res;
    }

    @Override
    public void d(j.n_2 menu, MenuItem menuItem) {
        j.h popup = (j.h) payload;
        // Removes only the messages tagged with this menu, the same token that k uses when it
        // posts.
        popup.h.removeCallbacksAndMessages(menu);
    }

    @Override
    public void e(Object o) {
        d.a_2 activityResult = (d.a_2) o;
        u0_2 manager = (u0_2) payload;
        // pollLast takes the most recent launch, so results match launches in last-in, first-out
        // order.
        q0_2 launched = (q0_2) manager.F.pollLast();
        if (launched == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
        } else {
            String who = launched.c;
            int requestCode = launched.d;
            // A fragment that can no longer be found by its stored who string only causes a
            // warning.
            z_2 targetFragment = manager.c.i(who);
            if (targetFragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            } else {
                targetFragment.o(requestCode, activityResult.c, activityResult.d);
            }
        }
    }

    @Override
    public boolean f(j.n_2 menu) {
        Window.Callback cb = ((e0_2) payload).n.getCallback();
        if (cb != null) {
            cb.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        }
        // Returns true whether or not a window callback exists.
        return true;
    }


    @Override
    public void g(Uri uri) {
        ((ContentInfo.Builder) payload).setLinkUri(uri);
    }


    @Override
    public Object get() {
        // Each call builds a new schema from the context the payload provider returns.
        Context context = (Context) ((n4.a_2) payload).get();
        return new EventStoreSchema(context, EventStoreSchema.VERSION, "com.google.android.datatransport.events");
    }

    @Override
    public void h(Object o) {
        s_2 fragment =  (s_2)  payload;
        t_2 viewLifecycleOwner = (t_2) o;
        // Throws only when a non-null owner arrives while b0 is set; a null owner is ignored.
        if (viewLifecycleOwner != null && fragment.b0) {
            throw new IllegalStateException("Fragment " + fragment + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
    }

    public void finishPrompt(String str, boolean confirm) {
        JsPromptResult promptResult = (JsPromptResult) payload;
        if (confirm) {
            promptResult.confirm(str);
        } else {
            promptResult.cancel();
        }
    }

    @Override
    public void j(int flags) {
        ((ContentInfo.Builder) payload).setFlags(flags);
    }

    @Override
    public void k(j.n_2 menu, p_2 item) {
        j.h popup = (j.h) payload;
        // First clears all pending messages on the handler, whatever their token.
        popup.h.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.j_3;
        int index = 0;
        int size = showingMenus.size();
        // Finds the showing entry whose b is this menu by reference; index becomes -1 when none
        // matches.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else {
                if (menu == ((j.g_2) showingMenus.get(index)).b) {
                    break;
                }
                index++;
            }
        }
        if (index != -1) {
            // Moves to the entry after the match. In a list of 3, a match at 0 gives entry 1, and
            // a match at 2 gives null.
            index++;
            j.g_2 nextItem = index < showingMenus.size() ? (j.g_2) showingMenus.get(index) : null;
            // The runnable is delayed 200 ms of uptime and tagged with menu, so d can cancel it
            // for that menu.
            long uptimeMillis = SystemClock.uptimeMillis() + 200;
            popup.h.postAtTime(new j.f_2(this, nextItem, item, menu), menu, uptimeMillis);
        }
    }

    @Override
    public Object m() {
        Constructor<?> constructor = (Constructor<?>) payload;
        try {
            // A null varargs array counts as no arguments, so only a no-arg constructor succeeds.
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            // Unwraps the exception the constructor itself threw, so that becomes the cause.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    public void checkDataComplete() throws IOException {
        ArrayDeque<?> stack = (ArrayDeque<?>) payload;
        // A non-empty stack means scopes were opened and not closed; the message gives the depth
        // and the top scope.
        if (!stack.isEmpty()) {
            throw new IOException("data item not completed, " + "stackSize: " + stack.size() + " scope: " + peekScope());
        }
    }

    public void checkScope(long expectedScope) throws IOException {
        long scope = peekScope();
        // A mismatch fails only for the marker tops. With expected 5, a top of 7 passes, while a
        // top of -1 or -2 throws.
        if (scope != expectedScope) {
            // Only the two negative marker scopes are reported as a mismatch.
            if (scope != -1L && scope != -2L) {
                return;
            }
            throw new IOException("expected non-string scope or scope " + expectedScope + " but found " + scope);
        }
    }


    public long peekScope() {
        ArrayDeque<Long> stack = (ArrayDeque<Long>) payload;
        // An empty stack reads as scope 0, so checkScope(0) passes when nothing has been pushed.
        return stack.isEmpty() ? 0L : stack.peek().longValue();
    }

    @Override
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) payload).setExtras(bundle);
    }

    public TypedHolder(Object payload, int type) {
        this.type = type;
        this.payload= payload;
    }

    /**
     * client is not stored. Type 21 falls to accept's default branch, which reads this
     * StoreBytesData.
     */
    public TypedHolder(s2.b_2 client, StoreBytesData storeBytesData) {
        this.type = 21;
        payload= storeBytesData;
    }

    public TypedHolder(int type) {
        this.type = type;
        // 16 gives a counter at 0, 18 a map in access order, and 24 a deque of capacity 16. Any
        // other type gets the HashSet that LibraryVersionSet locks.
        switch (type) {
            case 16 -> this.payload = new AtomicInteger(0);
            case 18 -> this.payload =  new LinkedHashMap<>(0, 0.75f, true);
            case 24 -> payload= new ArrayDeque<>(16);
            default -> payload = new HashSet<>();
        }
    }

    public TypedHolder(View view) {
        this.type = 8;
        // On API 30 and above, the payload's e field is also set to the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            f0.z_2 controller = new f0.z_2(view, 4);
            controller.e = view;
            this.payload = controller;
        } else {
            this.payload =
                    new androidx.fragment.app.k0_2(view,4);
        }
    }

    public TypedHolder(EditText editText) {
        this.type  = 20;
        payload  = new androidx.emoji2.text.q_2(editText);
    }

    public TypedHolder(ClipData clipData, int source) {
        this.type = 7;
        // build, g, j and setExtras all work on this builder.
        payload = new ContentInfo.Builder(clipData, source);
    }

    // Rethrows checked exceptions from the binder calls without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable escapes unwrapped and the method never returns
        // normally.
        throw (T) thrown;
    }
}
