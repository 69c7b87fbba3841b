/*
 * Maps the activity_faq_help layout onto typed fields: an included app bar plus, for each of seven
 * entries, a question row as a LinearLayout, an arrow image and an answer text. inflate builds the
 * tree detached and passes its root to bind. bind looks up all twenty-two ids and either builds
 * the binding or throws naming the first one absent. Fields, constructor parameters and lookups
 * all follow the alphabetical order of the names, not the order of the entries on screen.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

/**
 * The FAQ screen: the app bar and seven entries, each a question row with its arrow and an answer
 * below it.
 */
public final class ActivityFaqHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The app bar is an included layout, so it is exposed through its own binding rather than as a
   * plain view.
   */
  @NonNull
  public final LayoutAppBarBinding appBar;

  /**
   * Each entry is spread over three fields that share a prefix, and the entry's number appears
   * only in the name, so code that handles one entry must pick the matching Answer, Arrow and
   * Question.
   */
  @NonNull
  public final AppCompatTextView fifthAnswer;

  @NonNull
  public final AppCompatImageView fifthArrow;

  @NonNull
  public final LinearLayout fifthQuestion;

  @NonNull
  public final AppCompatTextView firstAnswer;

  @NonNull
  public final AppCompatImageView firstArrow;

  @NonNull
  public final LinearLayout firstQuestion;

  @NonNull
  public final AppCompatTextView fourthAnswer;

  @NonNull
  public final AppCompatImageView fourthArrow;

  @NonNull
  public final LinearLayout fourthQuestion;

  @NonNull
  public final AppCompatTextView secondAnswer;

  @NonNull
  public final AppCompatImageView secondArrow;

  @NonNull
  public final LinearLayout secondQuestion;

  @NonNull
  public final AppCompatTextView seventhAnswer;

  @NonNull
  public final AppCompatImageView seventhArrow;

  @NonNull
  public final LinearLayout seventhQuestion;

  @NonNull
  public final AppCompatTextView sixthAnswer;

  @NonNull
  public final AppCompatImageView sixthArrow;

  @NonNull
  public final LinearLayout sixthQuestion;

  @NonNull
  public final AppCompatTextView thirdAnswer;

  @NonNull
  public final AppCompatImageView thirdArrow;

  @NonNull
  public final LinearLayout thirdQuestion;

  /**
   * Takes the twenty-two views in the same alphabetical order in which bind finds them, so fifth
   * comes before first. Swapping two arguments of the same type would still compile.
   */
  private ActivityFaqHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAppBarBinding appBar,
      @NonNull AppCompatTextView fifthAnswer,
      @NonNull AppCompatImageView fifthArrow,
      @NonNull LinearLayout fifthQuestion,
      @NonNull AppCompatTextView firstAnswer,
      @NonNull AppCompatImageView firstArrow,
      @NonNull LinearLayout firstQuestion,
      @NonNull AppCompatTextView fourthAnswer,
      @NonNull AppCompatImageView fourthArrow,
      @NonNull LinearLayout fourthQuestion,
      @NonNull AppCompatTextView secondAnswer,
      @NonNull AppCompatImageView secondArrow,
      @NonNull LinearLayout secondQuestion,
      @NonNull AppCompatTextView seventhAnswer,
      @NonNull AppCompatImageView seventhArrow,
      @NonNull LinearLayout seventhQuestion,
      @NonNull AppCompatTextView sixthAnswer,
      @NonNull AppCompatImageView sixthArrow,
      @NonNull LinearLayout sixthQuestion,
      @NonNull AppCompatTextView thirdAnswer,
      @NonNull AppCompatImageView thirdArrow,
      @NonNull LinearLayout thirdQuestion) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fifthAnswer = fifthAnswer;
    this.fifthArrow = fifthArrow;
    this.fifthQuestion = fifthQuestion;
    this.firstAnswer = firstAnswer;
    this.firstArrow = firstArrow;
    this.firstQuestion = firstQuestion;
    this.fourthAnswer = fourthAnswer;
    this.fourthArrow = fourthArrow;
    this.fourthQuestion = fourthQuestion;
    this.secondAnswer = secondAnswer;
    this.secondArrow = secondArrow;
    this.secondQuestion = secondQuestion;
    this.seventhAnswer = seventhAnswer;
    this.seventhArrow = seventhArrow;
    this.seventhQuestion = seventhQuestion;
    this.sixthAnswer = sixthAnswer;
    this.sixthArrow = sixthArrow;
    this.sixthQuestion = sixthQuestion;
    this.thirdAnswer = thirdAnswer;
    this.thirdArrow = thirdArrow;
    this.thirdQuestion = thirdQuestion;
  }

  /**
   * Returns the LinearLayout that bind cast the root to, which is a narrower type than
   * ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns this layout's root rather than the
    // parent. bind needs the root, and attaching happens separately with addView, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_faq_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqHelpBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block, so it still holds the id last tried when a break
    // reaches the exception below.
    int id;
    // Lookups run in alphabetical order and the first null ends the block. So when a layout lacks
    // both secondArrow and fifthArrow, the message names fifthArrow, because fifth sorts before
    // second.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The included app bar is bound through its own binding on the view found under this root.
      LayoutAppBarBinding binding_appBar = LayoutAppBarBinding.bind(appBar);

      id = R.id.fifthAnswer;
      AppCompatTextView fifthAnswer = ViewBindings.findChildViewById(rootView, id);
      if (fifthAnswer == null) {
        break missingId;
      }

      id = R.id.fifthArrow;
      AppCompatImageView fifthArrow = ViewBindings.findChildViewById(rootView, id);
      if (fifthArrow == null) {
        break missingId;
      }

      id = R.id.fifthQuestion;
      // findChildViewById returns a generic type that is taken as LinearLayout here, so a view of
      // another class under this id fails with a ClassCastException on this line.
      LinearLayout fifthQuestion = ViewBindings.findChildViewById(rootView, id);
      if (fifthQuestion == null) {
        break missingId;
      }

      id = R.id.firstAnswer;
      AppCompatTextView firstAnswer = ViewBindings.findChildViewById(rootView, id);
      if (firstAnswer == null) {
        break missingId;
      }

      id = R.id.firstArrow;
      AppCompatImageView firstArrow = ViewBindings.findChildViewById(rootView, id);
      if (firstArrow == null) {
        break missingId;
      }

      id = R.id.firstQuestion;
      LinearLayout firstQuestion = ViewBindings.findChildViewById(rootView, id);
      if (firstQuestion == null) {
        break missingId;
      }

      id = R.id.fourthAnswer;
      AppCompatTextView fourthAnswer = ViewBindings.findChildViewById(rootView, id);
      if (fourthAnswer == null) {
        break missingId;
      }

      id = R.id.fourthArrow;
      AppCompatImageView fourthArrow = ViewBindings.findChildViewById(rootView, id);
      if (fourthArrow == null) {
        break missingId;
      }

      id = R.id.fourthQuestion;
      LinearLayout fourthQuestion = ViewBindings.findChildViewById(rootView, id);
      if (fourthQuestion == null) {
        break missingId;
      }

      id = R.id.secondAnswer;
      AppCompatTextView secondAnswer = ViewBindings.findChildViewById(rootView, id);
      if (secondAnswer == null) {
        break missingId;
      }

      id = R.id.secondArrow;
      AppCompatImageView secondArrow = ViewBindings.findChildViewById(rootView, id);
      if (secondArrow == null) {
        break missingId;
      }

      id = R.id.secondQuestion;
      LinearLayout secondQuestion = ViewBindings.findChildViewById(rootView, id);
      if (secondQuestion == null) {
        break missingId;
      }

      id = R.id.seventhAnswer;
      AppCompatTextView seventhAnswer = ViewBindings.findChildViewById(rootView, id);
      if (seventhAnswer == null) {
        break missingId;
      }

      id = R.id.seventhArrow;
      AppCompatImageView seventhArrow = ViewBindings.findChildViewById(rootView, id);
      if (seventhArrow == null) {
        break missingId;
      }

      id = R.id.seventhQuestion;
      LinearLayout seventhQuestion = ViewBindings.findChildViewById(rootView, id);
      if (seventhQuestion == null) {
        break missingId;
      }

      id = R.id.sixthAnswer;
      AppCompatTextView sixthAnswer = ViewBindings.findChildViewById(rootView, id);
      if (sixthAnswer == null) {
        break missingId;
      }

      id = R.id.sixthArrow;
      AppCompatImageView sixthArrow = ViewBindings.findChildViewById(rootView, id);
      if (sixthArrow == null) {
        break missingId;
      }

      id = R.id.sixthQuestion;
      LinearLayout sixthQuestion = ViewBindings.findChildViewById(rootView, id);
      if (sixthQuestion == null) {
        break missingId;
      }

      id = R.id.thirdAnswer;
      AppCompatTextView thirdAnswer = ViewBindings.findChildViewById(rootView, id);
      if (thirdAnswer == null) {
        break missingId;
      }

      id = R.id.thirdArrow;
      AppCompatImageView thirdArrow = ViewBindings.findChildViewById(rootView, id);
      if (thirdArrow == null) {
        break missingId;
      }

      // thirdQuestion is looked up last, so it is reported only when every other view is present.
      id = R.id.thirdQuestion;
      LinearLayout thirdQuestion = ViewBindings.findChildViewById(rootView, id);
      if (thirdQuestion == null) {
        break missingId;
      }

      // Reached only after all twenty-two views were found; the root cast requires the layout's
      // outermost element to be a LinearLayout.
      return new ActivityFaqHelpBinding((LinearLayout) rootView, binding_appBar, fifthAnswer, fifthArrow, fifthQuestion, firstAnswer, firstArrow, firstQuestion, fourthAnswer, fourthArrow, fourthQuestion, secondAnswer, secondArrow, secondQuestion, seventhAnswer, seventhArrow, seventhQuestion, sixthAnswer, sixthArrow, sixthQuestion, thirdAnswer, thirdArrow, thirdQuestion);
    }
    // The int id is turned into its resource name, so in the example above the
    // NullPointerException's message ends in id/fifthArrow rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
