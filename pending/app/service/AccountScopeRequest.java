/*
 * Immutable request that holds an account, its scopes, two package names and scope options. Null
 * scopes become an empty set and null options become ScopeDefaults.DEFAULT.
 */
package app.service;

import android.accounts.Account;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.collection.ScopeCollection;
import app.options.ScopeDefaults;
import app.errors.ErrorThrower;

public final class AccountScopeRequest {
    public final Account account;
    public final Set scopes;
    public final Set allScopes;
    public final String clientPackage;
    public final String callingPackage;
    public final ScopeDefaults options;
    public Integer cachedHashCode;

    public AccountScopeRequest(Account account, ScopeCollection scopeCollection, String str, String str2, ScopeDefaults scopeDefaults) {
        Map emptyMap;
        this.account = account;
        // A non-null collection is wrapped read-only rather than copied. Later changes to the
        // caller's collection therefore show through scopes, but not through allScopes, which is
        // copied below.
        this.scopes = scopeCollection == null ? Collections.emptySet() : Collections.unmodifiableSet(scopeCollection);
        emptyMap = Collections.emptyMap();
        this.clientPackage = str;
        this.callingPackage = str2;
        this.options = scopeDefaults == null ? ScopeDefaults.DEFAULT : scopeDefaults;
        // allScopes starts as a copy of scopes. The check over the empty map finds no entry, so
        // both sets end up with the same contents.
        HashSet hashSet = new HashSet(this.scopes);

        Iterator iterator = emptyMap.values().iterator();
        if (iterator.hasNext()) {
            ErrorThrower.raise(iterator.next());
            throw null;
        }
        this.allScopes = Collections.unmodifiableSet(hashSet);
    }
}
