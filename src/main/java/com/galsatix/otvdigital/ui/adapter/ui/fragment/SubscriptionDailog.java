/*
 * An empty DialogFragment subclass that adds nothing to DialogFragment.
 */
package com.galsatix.otvdigital.ui.adapter.ui.fragment;

import androidx.fragment.app.DialogFragment;

public class SubscriptionDailog extends DialogFragment {
}
