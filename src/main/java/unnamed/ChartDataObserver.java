/*
 * Receives the chart built for one period (1 week, 2 month, 3 year) and keeps it on the presenter.
 * It then draws the calorie, count or duration chart that selectedIndex picks. Every terminal
 * signal clears the presenter's loading flag.
 */
package unnamed;

import com.solmerex.women.homeworkout.statistics.ChartModel;
import com.solmerex.women.homeworkout.statistics.StatisticFragment;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

/**
 * Keeps a period's calorie chart (cachedChart, and the week/month/year cache), derives the count
 * and duration charts from it, and draws the one the user has selected.
 */
public final class ChartDataObserver implements MaybeObserver<ChartModel> {
    public final StatisticPresenter presenter;
    public final int period;

    public ChartDataObserver(StatisticPresenter presenter, int period) {
        this.presenter = presenter;
        this.period = period;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The presenter's composite keeps the subscription, so the presenter can cancel it.
        presenter.requestDisposables.add(d);
    }

    @Override
    public void onSuccess(ChartModel chart) {
        presenter.loading = false;
        presenter.cachedChart = chart;
        // Any other period updates only cachedChart.
        if (period == 1) {
            presenter.cachedWeekChart = chart;
        } else if (period == 2) {
            presenter.cachedMonthChart = chart;
        } else if (period == 3) {
            presenter.yearChart = chart;
        }
        presenter.buildCharts(chart);
        ChartModel shown = chart;
        // Index 0, or any other value except 1 and 2, keeps the calorie chart.
        if (presenter.selectedIndex == 1) {
            shown = presenter.exerciseCountChart;
        } else if (presenter.selectedIndex == 2) {
            shown = presenter.durationChart;
        }
        // When the view is gone, the charts are still cached for the next draw.
        if (presenter.view != null) {
            ((StatisticFragment) presenter.view).drawChart(shown, presenter.selectedIndex);
        }
    }

    @Override
    public void onError(Throwable e) {
        presenter.loading = false;
    }

    @Override
    public void onComplete() {
        // Reached when the statistics list is null, since the chart source then completes without
        // a value.
        presenter.loading = false;
    }
}
