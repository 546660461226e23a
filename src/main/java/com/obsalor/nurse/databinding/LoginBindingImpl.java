/*
 * Binds the login layout to a Login object and drives the included password binding with it.
 * setLogin and change events on the login (local field 0) set bits in mDirtyFlags, and
 * executeBindings copies the login's user name into the username field, then runs the password
 * binding's pending work. invalidateAll, hasPendingBindings and setLifecycleOwner each pass on to
 * the password binding as well, so the two act as one unit.
 */
package com.obsalor.nurse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obsalor.nurse.BR;
import com.obsalor.nurse.R;
import com.obsalor.nurse.login.Login;

public class LoginBindingImpl extends LoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Describes the one included layout: the root at slot 0 holds an include tagged "password"
        // whose binding goes in slot 2 and is built from R.layout.password.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"password"},
            new int[] {2},
            new int[] {R.layout.password});
        // The other named views take slots 3 to 7; the username field at slot 1 carries a binding
        // expression and is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.login_welcome, 4);
        sViewsWithIds.put(R.id.phoneIcon, 5);
        sViewsWithIds.put(R.id.user_layout, 6);
        sViewsWithIds.put(R.id.btn_login, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the Login at index 0 and the password binding at index 1.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.obsalor.nurse.databinding.PasswordBinding) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.username.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in the username mask 0x5 with 0x1 for the login, so invalidating
                // rewrites the username; the included binding is invalidated as well so its views
                // also refresh.
                mDirtyFlags = 0x4L;
        }
        pwdLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts as pending here, because it runs from
        // this binding's executeBindings.
        if (pwdLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.login == variableId) {
            setLogin((Login) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogin(@Nullable Login Login) {
        // Moves the field-0 listener to the new Login so its change events reach onChangeLogin.
        updateRegistration(0, Login);
        this.mLogin = Login;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.login);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so both bindings observe under one
        // owner.
        pwdLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLogin((Login) object, fieldId);
            case 1 :
                return onChangePwdLayout((com.obsalor.nurse.databinding.PasswordBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLogin(Login Login, int fieldId) {
        // Only a whole-object notification sets 0x1; a notification for a single Login property
        // returns false and does not refresh the username.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePwdLayout(PasswordBinding PwdLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 lies outside the username mask, so it marks the binding dirty
                    // without rewriting the username.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String uname = null;
        com.obsalor.nurse.login.Login login = mLogin;

        // A null login leaves uname null, and that null is what gets written to the field.
        if ((dirtyFlags & 0x5L) != 0) {

                if (login != null) {
                    // read login.uname
                    uname = login.getUname();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, uname);
        }
        // Runs after this binding's own view is set and executes whatever bindings the password
        // layout has pending.
        executeBindingsOn(pwdLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
