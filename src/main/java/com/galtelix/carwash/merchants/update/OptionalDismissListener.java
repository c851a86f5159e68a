package com.galtelix.carwash.merchants.update;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Mode-0 progress dialog closed before the download finished ("download in background"): the
 * download goes on and UpdateService shows its progress as a notification.
 */
class OptionalDismissListener implements DialogInterface.OnDismissListener {

	final UpdateManager owner;

	OptionalDismissListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// UpdateHandler sets progress to 100 before it dismisses the dialog on completion.
		if (UpdateManager.progress < 100) {
			owner.context.startService(new Intent(owner.context, UpdateService.class));
		}
	}

}
