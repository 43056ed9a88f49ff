package com.gz.vitalwires.distributor;

import com.gz.vitalwires.model.Response.ChartData;

/**
 * Shows the given chart data on the search screen when run.
 */
class ChartDataUpdater implements Runnable {

	final SearchDistributor_View view;
	final ChartData data;

	ChartDataUpdater(SearchDistributor_View searchView, ChartData chartData) {
		view = searchView;
		data = chartData;
	}

	@Override
	public void run() {
		view.showChart(data);
	}
}
