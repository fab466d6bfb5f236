/*
 * Gives typed, named access to the child views of the authentication layout. Callers either use
 * inflate, which inflates the layout, optionally adds it to a parent and passes the root on, or
 * call bind on a root they already have. bind finds each of the 28 required children by id,
 * stopping at the first one that is absent, and hands them all to the private constructor, which
 * only stores them in final fields. A binding is therefore returned only with every field set;
 * otherwise bind throws, naming the missing id.
 */
package com.zenletro.varioku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletro.varioku.R;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding for R.layout.activity_authentication.
 * See {@link ViewBinding} for more details.
 */
public final class ActivityAuthenticationBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding field for R.id.code_input_container.
   */
  @NonNull
  public final TextInputLayout codeInputContainer;

  /**
   * The binding field for R.id.code_input_txt.
   */
  @NonNull
  public final TextInputEditText codeInputTxt;

  /**
   * The binding field for R.id.confirm_btn.
   */
  @NonNull
  public final Button confirmBtn;

  /**
   * The binding field for R.id.confirmation_group.
   */
  @NonNull
  public final Group confirmationGroup;

  /**
   * The binding field for R.id.country_selection_btn.
   */
  @NonNull
  public final Button countrySelectionBtn;

  /**
   * The binding field for R.id.country_selection_group.
   */
  @NonNull
  public final Group countrySelectionGroup;

  /**
   * The binding field for R.id.country_spinner.
   */
  @NonNull
  public final Spinner countrySpinner;

  /**
   * The binding field for R.id.country_spinner_google.
   */
  @NonNull
  public final Spinner countrySpinnerGoogle;

  /**
   * The binding field for R.id.country_spinner_google_layout.
   */
  @NonNull
  public final TextInputLayout countrySpinnerGoogleLayout;

  /**
   * The binding field for R.id.country_spinner_layout.
   */
  @NonNull
  public final TextInputLayout countrySpinnerLayout;

  /**
   * The binding field for R.id.country_title_text.
   */
  @NonNull
  public final TextView countryTitleText;

  /**
   * The binding field for R.id.email_input_container.
   */
  @NonNull
  public final TextInputLayout emailInputContainer;

  /**
   * The binding field for R.id.email_login_input_container.
   */
  @NonNull
  public final TextInputLayout emailLoginInputContainer;

  /**
   * The binding field for R.id.existing_user_btn.
   */
  @NonNull
  public final Button existingUserBtn;

  /**
   * The binding field for R.id.google_sign_in_button.
   */
  @NonNull
  public final SignInButton googleSignInButton;

  /**
   * The binding field for R.id.login_btn.
   */
  @NonNull
  public final Button loginBtn;

  /**
   * The binding field for R.id.login_divider.
   */
  @NonNull
  public final View loginDivider;

  /**
   * The binding field for R.id.login_divider_text.
   */
  @NonNull
  public final TextView loginDividerText;

  /**
   * The binding field for R.id.login_group.
   */
  @NonNull
  public final Group loginGroup;

  /**
   * The binding field for R.id.name_input_container.
   */
  @NonNull
  public final TextInputLayout nameInputContainer;

  /**
   * The binding field for R.id.name_input_txt.
   */
  @NonNull
  public final TextInputEditText nameInputTxt;

  /**
   * The binding field for R.id.not_registered_btn.
   */
  @NonNull
  public final Button notRegisteredBtn;

  /**
   * The binding field for R.id.password_input_container.
   */
  @NonNull
  public final TextInputLayout passwordInputContainer;

  /**
   * The binding field for R.id.password_login_input_container.
   */
  @NonNull
  public final TextInputLayout passwordLoginInputContainer;

  /**
   * The binding field for R.id.progress_bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The binding field for R.id.register_btn.
   */
  @NonNull
  public final Button registerBtn;

  /**
   * The binding field for R.id.registration_group.
   */
  @NonNull
  public final Group registrationGroup;

  /**
   * The binding field for R.id.username_input_container.
   */
  @NonNull
  public final TextInputLayout usernameInputContainer;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check. The
   * parameter order must match the argument list at the end of bind exactly; several parameters
   * share a type, such as the nine TextInputLayouts, so swapping two would still compile yet store
   * the wrong view in a field.
   */
  private ActivityAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout codeInputContainer, @NonNull TextInputEditText codeInputTxt,
      @NonNull Button confirmBtn, @NonNull Group confirmationGroup,
      @NonNull Button countrySelectionBtn, @NonNull Group countrySelectionGroup,
      @NonNull Spinner countrySpinner, @NonNull Spinner countrySpinnerGoogle,
      @NonNull TextInputLayout countrySpinnerGoogleLayout,
      @NonNull TextInputLayout countrySpinnerLayout, @NonNull TextView countryTitleText,
      @NonNull TextInputLayout emailInputContainer,
      @NonNull TextInputLayout emailLoginInputContainer, @NonNull Button existingUserBtn,
      @NonNull SignInButton googleSignInButton, @NonNull Button loginBtn,
      @NonNull View loginDivider, @NonNull TextView loginDividerText, @NonNull Group loginGroup,
      @NonNull TextInputLayout nameInputContainer, @NonNull TextInputEditText nameInputTxt,
      @NonNull Button notRegisteredBtn, @NonNull TextInputLayout passwordInputContainer,
      @NonNull TextInputLayout passwordLoginInputContainer, @NonNull ProgressBar progressBar,
      @NonNull Button registerBtn, @NonNull Group registrationGroup,
      @NonNull TextInputLayout usernameInputContainer) {
    // The root is kept apart from the child fields and is private; outside code reaches it only
    // through getRoot.
    this.rootView = rootView;
    this.codeInputContainer = codeInputContainer;
    this.codeInputTxt = codeInputTxt;
    this.confirmBtn = confirmBtn;
    this.confirmationGroup = confirmationGroup;
    this.countrySelectionBtn = countrySelectionBtn;
    this.countrySelectionGroup = countrySelectionGroup;
    this.countrySpinner = countrySpinner;
    this.countrySpinnerGoogle = countrySpinnerGoogle;
    this.countrySpinnerGoogleLayout = countrySpinnerGoogleLayout;
    this.countrySpinnerLayout = countrySpinnerLayout;
    this.countryTitleText = countryTitleText;
    this.emailInputContainer = emailInputContainer;
    this.emailLoginInputContainer = emailLoginInputContainer;
    this.existingUserBtn = existingUserBtn;
    this.googleSignInButton = googleSignInButton;
    this.loginBtn = loginBtn;
    this.loginDivider = loginDivider;
    this.loginDividerText = loginDividerText;
    this.loginGroup = loginGroup;
    this.nameInputContainer = nameInputContainer;
    this.nameInputTxt = nameInputTxt;
    this.notRegisteredBtn = notRegisteredBtn;
    this.passwordInputContainer = passwordInputContainer;
    this.passwordLoginInputContainer = passwordLoginInputContainer;
    this.progressBar = progressBar;
    this.registerBtn = registerBtn;
    this.registrationGroup = registrationGroup;
    this.usernameInputContainer = usernameInputContainer;
  }

  /**
   * Overrides the ViewBinding method with the narrower ConstraintLayout return type, so callers
   * get layout-specific methods without casting; this is the view to place on screen, for example
   * with setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the layout's root element are not
    // resolved against any container and nothing is attached; suits a caller that adds the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because LayoutInflater
    // would then return the parent instead of the inflated root, and bind needs the layout root. A
    // non-null parent still supplies the layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    // Attachment is done by hand after inflation. attachToParent true needs a non-null parent;
    // with a null parent, addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if it throws for a missing view, the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Can also be called on a view tree inflated elsewhere. rootView must be the ConstraintLayout
   * root of this layout: the lookups only search beneath it, and the cast before the constructor
   * call throws ClassCastException for any other root type, even after every child was found.
   */
  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The labelled block gives every failed lookup one exit: break leaves the block, skips the
    // constructor call and falls through to the error lines. id is set before each search, so
    // after a break it holds the id of the lookup that failed.
    missingId: {
      // Lookups run in alphabetical order of id name, which is also the field order, so only the
      // first absent id in that order is reported; if confirm_btn and login_btn were both missing,
      // the message would name only confirm_btn.
      id = R.id.code_input_container;
      // ViewBindings.findChildViewById looks for the id among the views below rootView and returns
      // null when none carries it. Its generic result is cast to the declared type on assignment,
      // so a view of another class under this id throws ClassCastException here instead of
      // reaching the null check.
      TextInputLayout codeInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeInputContainer == null) {
        break missingId;
      }

      id = R.id.code_input_txt;
      TextInputEditText codeInputTxt = ViewBindings.findChildViewById(rootView, id);
      if (codeInputTxt == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.confirmation_group;
      // A ConstraintLayout Group is a helper that shows or hides the views it references as a
      // unit; it still sits in the hierarchy and is found by id like a widget.
      Group confirmationGroup = ViewBindings.findChildViewById(rootView, id);
      if (confirmationGroup == null) {
        break missingId;
      }

      id = R.id.country_selection_btn;
      Button countrySelectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectionBtn == null) {
        break missingId;
      }

      id = R.id.country_selection_group;
      Group countrySelectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectionGroup == null) {
        break missingId;
      }

      id = R.id.country_spinner;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.country_spinner_google;
      Spinner countrySpinnerGoogle = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinnerGoogle == null) {
        break missingId;
      }

      id = R.id.country_spinner_google_layout;
      TextInputLayout countrySpinnerGoogleLayout = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinnerGoogleLayout == null) {
        break missingId;
      }

      id = R.id.country_spinner_layout;
      TextInputLayout countrySpinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinnerLayout == null) {
        break missingId;
      }

      id = R.id.country_title_text;
      TextView countryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (countryTitleText == null) {
        break missingId;
      }

      id = R.id.email_input_container;
      TextInputLayout emailInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailInputContainer == null) {
        break missingId;
      }

      id = R.id.email_login_input_container;
      TextInputLayout emailLoginInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginInputContainer == null) {
        break missingId;
      }

      id = R.id.existing_user_btn;
      Button existingUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (existingUserBtn == null) {
        break missingId;
      }

      id = R.id.google_sign_in_button;
      SignInButton googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_divider;
      // Declared as plain View, so a widget of any class carrying login_divider passes this
      // lookup.
      View loginDivider = ViewBindings.findChildViewById(rootView, id);
      if (loginDivider == null) {
        break missingId;
      }

      id = R.id.login_divider_text;
      TextView loginDividerText = ViewBindings.findChildViewById(rootView, id);
      if (loginDividerText == null) {
        break missingId;
      }

      id = R.id.login_group;
      Group loginGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginGroup == null) {
        break missingId;
      }

      id = R.id.name_input_container;
      TextInputLayout nameInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameInputContainer == null) {
        break missingId;
      }

      id = R.id.name_input_txt;
      TextInputEditText nameInputTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameInputTxt == null) {
        break missingId;
      }

      id = R.id.not_registered_btn;
      Button notRegisteredBtn = ViewBindings.findChildViewById(rootView, id);
      if (notRegisteredBtn == null) {
        break missingId;
      }

      id = R.id.password_input_container;
      TextInputLayout passwordInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputContainer == null) {
        break missingId;
      }

      id = R.id.password_login_input_container;
      TextInputLayout passwordLoginInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordLoginInputContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.registration_group;
      Group registrationGroup = ViewBindings.findChildViewById(rootView, id);
      if (registrationGroup == null) {
        break missingId;
      }

      id = R.id.username_input_container;
      TextInputLayout usernameInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (usernameInputContainer == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The cast assumes the inflated root is a
      // ConstraintLayout, matching the rootView field and getRoot's return type; the locals are
      // passed in the constructor's parameter order.
      return new ActivityAuthenticationBinding((ConstraintLayout) rootView, codeInputContainer,
          codeInputTxt, confirmBtn, confirmationGroup, countrySelectionBtn, countrySelectionGroup,
          countrySpinner, countrySpinnerGoogle, countrySpinnerGoogleLayout, countrySpinnerLayout,
          countryTitleText, emailInputContainer, emailLoginInputContainer, existingUserBtn,
          googleSignInButton, loginBtn, loginDivider, loginDividerText, loginGroup,
          nameInputContainer, nameInputTxt, notRegisteredBtn, passwordInputContainer,
          passwordLoginInputContainer, progressBar, registerBtn, registrationGroup,
          usernameInputContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view readably, for example ending in id/login_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and bind declare nothing and callers need no try block; a
    // layout change that removes or renames any of these ids therefore surfaces only at runtime,
    // the first time this binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
