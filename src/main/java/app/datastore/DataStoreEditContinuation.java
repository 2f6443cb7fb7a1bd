package app.datastore;

import coroutines.Resumable;

import functions.BinaryFunction;

import lang.Results;
import lang.UnitResult;

import prefs.EditablePreferences;
import prefs.PreferenceKey;

import suspendimpl.SuspendBlock;

/**
 * Suspend lambda taking two arguments. It writes value under key into the preferences object
 * passed as its first argument.
 */
public final class DataStoreEditContinuation extends SuspendBlock implements BinaryFunction {
    public Object preferences;
    public final PreferenceKey key;
    public final Long value;

    public DataStoreEditContinuation(PreferenceKey key, Long value, Resumable continuation) {
        super(2, continuation);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Resumable create(Object preferences, Resumable continuation) {
        DataStoreEditContinuation editContinuation = new DataStoreEditContinuation(this.key, this.value, continuation);
        // invokeSuspend casts preferences to EditablePreferences, so any other first argument fails
        // there with a ClassCastException.
        editContinuation.preferences = preferences;
        return editContinuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Results.throwOnFailure(result);
        ((EditablePreferences) this.preferences).set(this.key, this.value);
        return UnitResult.INSTANCE;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        // Each call builds a fresh instance, which holds only this call's preferences. The result is
        // Unit whatever the body returns.
        DataStoreEditContinuation editContinuation = (DataStoreEditContinuation) create((EditablePreferences) preferences, (Resumable) continuation);
        UnitResult unit = UnitResult.INSTANCE;
        editContinuation.invokeSuspend(unit);
        return unit;
    }
}
