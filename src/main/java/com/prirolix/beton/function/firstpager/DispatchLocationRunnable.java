/*
 * When run, asks WorkflowService for dispatch tasks using the session user's name and id, the
 * page's handler and 101.
 */
package com.prirolix.beton.function.firstpager;

import app.soap.WorkflowService;

class DispatchLocationRunnable implements Runnable {

	DispatchLocationRunnable(DispatchIndex dt) {
		this.dt = dt;
	}

	@Override
	public void run() {
		WorkflowService.getTaskInDispatch(dt.app.getSession().getUser().getUserName(),dt.app.getSession().getUser().getUserId(), dt.getHandler(),
				101);
	}

	private DispatchIndex dt;
}
