/*
 * Sends a click on the commit button into SuggestionActivityFragment.onCommitButtonClicked, which
 * checks the text and sends it.
 */
package com.dorlevo.medicine.profile.suggestion;

import android.view.View;

final class CommitClickListener implements View.OnClickListener {
  final SuggestionActivityFragment fragment;

  CommitClickListener(SuggestionActivityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onCommitButtonClicked();
  }
}
