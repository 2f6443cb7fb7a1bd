package app.datastore;

import androidx.datastore.preferences.protobuf.j1_2;

import coroutines.Resumable;

import functions.BinaryFunction;

import lang.UnitResult;

import prefs.EditablePreferences;
import prefs.PreferenceKey;

import suspendimpl.SuspendBlock;

/**
 * Suspend lambda taking two arguments. It writes $key under $store into the preferences object
 * passed as its first argument.
 */
public final class DataStoreEditContinuation extends SuspendBlock implements BinaryFunction {
    public Object L$0;
    public final PreferenceKey $store;
    public final Long $key;

    public DataStoreEditContinuation(PreferenceKey storeVar, Long l6, Resumable continuation) {
        super(2, continuation);
        this.$store = storeVar;
        this.$key = l6;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        DataStoreEditContinuation editContinuation = new DataStoreEditContinuation(this.$store, this.$key, continuation);
        // invokeSuspend casts L$0 to EditablePreferences, so any other first argument fails there
        // with a ClassCastException.
        editContinuation.L$0 = obj;
        return editContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j1_2.n(obj);
        ((EditablePreferences) this.L$0).set(this.$store, this.$key);
        return UnitResult.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance so L$0 holds only this call's preferences. The result
        // is Unit whatever the body returns.
        DataStoreEditContinuation editContinuation = (DataStoreEditContinuation) create((EditablePreferences) obj, (Resumable) obj2);
        UnitResult unit = UnitResult.INSTANCE;
        editContinuation.invokeSuspend(unit);
        return unit;
    }
}
