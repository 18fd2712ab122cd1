package com.pelberel.password.ui;

class ShowKeyboardTask implements Runnable {

	final PasswordControlFragment owner;

	ShowKeyboardTask(PasswordControlFragment owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		// Flag 0 asks for the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
		owner.inputMethodManager.showSoftInput(owner.pwdInput, 0);
	}
}
