/*
 * Declares the base binding for the password layout: it keeps references to the layout's image,
 * password field, field wrapper and root, holds the bindable pwd value, and offers static helpers
 * that inflate or bind R.layout.password.
 */
package com.obsalor.nurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obsalor.nurse.R;

public abstract class PasswordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextInputEditText password;
    @NonNull
    public final TextInputLayout phonePwdEdtLayout;
    @NonNull
    public final ConstraintLayout phonePwdRoot;
    /**
     * Holds the value last given to setPwd; it is null until a subclass stores one.
     */
    @Bindable
    protected String mPwd;

    /**
     * Subclasses pass the views in this parameter order; the int is the number of observed fields.
     */
    protected PasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView, TextInputEditText password, TextInputLayout phonePwdEdtLayout,
        ConstraintLayout phonePwdRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.password = password;
        this.phonePwdEdtLayout = phonePwdEdtLayout;
        this.phonePwdRoot = phonePwdRoot;
    }

    public abstract void setPwd(@Nullable String Pwd);

    @Nullable
    public String getPwd() {
        return mPwd;
    }

    @NonNull
    public static PasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.password and returns the binding for that layout.
        return ViewDataBinding.<PasswordBinding>inflateInternal(inflater, R.layout.password, root, attachToRoot, component);
    }

    @NonNull
    public static PasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and no attach, so the root view is left unattached.
        return ViewDataBinding.<PasswordBinding>inflateInternal(inflater, R.layout.password, null, false, component);
    }

    @NonNull
    public static PasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from R.layout.password; bind looks up the binding
        // by that layout id.
        return (PasswordBinding)bind(component, view, R.layout.password);
    }

}
