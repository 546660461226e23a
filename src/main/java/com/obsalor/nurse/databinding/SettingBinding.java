/*
 * Declares the base binding for the settings layout: it holds references to that layout's icons,
 * labels, groups and switches, keeps the bindable Setting value, and offers static helpers that
 * inflate or bind R.layout.setting. Subclasses supply setSetting and pass the views in through the
 * protected constructor.
 */
package com.obsalor.nurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obsalor.nurse.R;
import com.obsalor.nurse.setting.Setting;

/**
 * Every view field is final and set once in the constructor, so the references stay fixed for the
 * binding's life.
 */
public abstract class SettingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView aboutIcon;
    @NonNull
    public final TextView aboutTxt;
    @NonNull
    public final View audioGroup;
    @NonNull
    public final ImageView audioIcon;
    @NonNull
    public final TextView audioLine;
    @NonNull
    public final Switch audioSwitch;
    @NonNull
    public final TextView audioTxt;
    @NonNull
    public final View d;
    @NonNull
    public final View d1;
    @NonNull
    public final ImageView exitIcon;
    @NonNull
    public final TextView exitTxt;
    @NonNull
    public final View helpGroup;
    @NonNull
    public final ImageView helpIcon;
    @NonNull
    public final TextView helpLine;
    @NonNull
    public final TextView helpTxt;
    @NonNull
    public final ImageView portrait;
    @NonNull
    public final View portraitGroup;
    @NonNull
    public final View pushGroup;
    @NonNull
    public final ImageView pushIcon;
    @NonNull
    public final Switch pushSwitch;
    @NonNull
    public final TextView pushTxt;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView userId;
    @NonNull
    public final View vibrateGroup;
    @NonNull
    public final ImageView vibrateIcon;
    @NonNull
    public final TextView vibrateLine;
    @NonNull
    public final Switch vibrateSwitch;
    @NonNull
    public final TextView vibrateTxt;
    /**
     * The value last stored through a subclass's setSetting; getSetting returns it, and it is null
     * until then.
     */
    @Bindable
    protected Setting mSetting;

    /**
     * Arguments come in alphabetical order of their field names, and a subclass must pass its
     * views in this same order; since many share a type, swapping two Switch or TextView arguments
     * would compile but wire the wrong view.
     */
    protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView aboutIcon, TextView aboutTxt, View audioGroup, ImageView audioIcon,
        TextView audioLine, Switch audioSwitch, TextView audioTxt, View d,
        View d1, ImageView exitIcon, TextView exitTxt, View helpGroup, ImageView helpIcon,
        TextView helpLine, TextView helpTxt, ImageView portrait, View portraitGroup,
        View pushGroup, ImageView pushIcon, Switch pushSwitch, TextView pushTxt, TextView textView9,
        TextView userId, View vibrateGroup, ImageView vibrateIcon, TextView vibrateLine,
        Switch vibrateSwitch, TextView vibrateTxt) {
        // _localFieldCount tells the base class how many observed slots the subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutIcon = aboutIcon;
        this.aboutTxt = aboutTxt;
        this.audioGroup = audioGroup;
        this.audioIcon = audioIcon;
        this.audioLine = audioLine;
        this.audioSwitch = audioSwitch;
        this.audioTxt = audioTxt;
        this.d = d;
        this.d1 = d1;
        this.exitIcon = exitIcon;
        this.exitTxt = exitTxt;
        this.helpGroup = helpGroup;
        this.helpIcon = helpIcon;
        this.helpLine = helpLine;
        this.helpTxt = helpTxt;
        this.portrait = portrait;
        this.portraitGroup = portraitGroup;
        this.pushGroup = pushGroup;
        this.pushIcon = pushIcon;
        this.pushSwitch = pushSwitch;
        this.pushTxt = pushTxt;
        this.textView9 = textView9;
        this.userId = userId;
        this.vibrateGroup = vibrateGroup;
        this.vibrateIcon = vibrateIcon;
        this.vibrateLine = vibrateLine;
        this.vibrateSwitch = vibrateSwitch;
        this.vibrateTxt = vibrateTxt;
    }

    /**
     * Abstract so the concrete binding decides how a new Setting is stored and applied.
     */
    public abstract void setSetting(@Nullable Setting Setting);

    @Nullable
    public Setting getSetting() {
        return mSetting;
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.setting and returns its binding; with attachToRoot the new root view
        // is added to root.
        return ViewDataBinding.<SettingBinding>inflateInternal(inflater, R.layout.setting, root, attachToRoot, component);
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the four-argument form with no parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent no layout params from a parent are applied to the inflated root.
        return ViewDataBinding.<SettingBinding>inflateInternal(inflater, R.layout.setting, null, false, component);
    }

    @NonNull
    public static SettingBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from R.layout.setting.
        return (SettingBinding)bind(component, view, R.layout.setting);
    }

}
