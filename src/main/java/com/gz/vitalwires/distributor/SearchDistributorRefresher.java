package com.gz.vitalwires.distributor;

/**
 * Shows the chart placeholder on the search screen when run.
 */
class SearchDistributorRefresher implements Runnable {

	final SearchDistributor_View view;

	SearchDistributorRefresher(SearchDistributor_View searchView) {
		view = searchView;
	}

	@Override
	public void run() {
		view.showChartPlaceholder();
	}
}
