/*
 * Two chained database reads build the home tab's joined-class parts. The MyClass rows are reduced
 * to joined ids, and those ids load their ClassOverall rows. Each row is marked isMyClass, and the
 * list fills both the my-class section and the top slide pager. Both subscriptions go into the
 * repository's disposables. An error at either step only prints a stack trace and leaves the home
 * screen unchanged.
 */
package unnamed;

import android.os.Bundle;

import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.home.FragmentHomeTop;
import com.solmerex.women.homeworkout.home.HomeFragment;
import com.solmerex.women.homeworkout.database.entity.MyClass;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's joined classes (from the database) become the home tab's "my class" section.
 */
public final class SingleSuccessConsumer implements SingleObserver<List<MyClass>> {
    public final GroupDiscoverRepository repository;

    public SingleSuccessConsumer(GroupDiscoverRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSubscribe(Disposable d) {
        repository.disposables.add(d);
    }

    @Override
    public void onSuccess(List<MyClass> myClasses) {
        // Only joined rows count: for class A joined and class B not joined the list is just [A];
        // an empty list still runs the second query.
        List<String> ids = new ArrayList<>();
        for (MyClass myClass : myClasses) {
            if (myClass.isJoined) ids.add(myClass.id);
        }
        // The inner query uses the io-to-main transformer, so the view updates in its onSuccess
        // run on the main thread.
        repository.localSource.getClassOverallsAsync(ids)
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(new SingleObserver<List<ClassOverall>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<ClassOverall> classes) {
                        // The same flagged objects go to both the section and the slide pages.
                        for (ClassOverall classOverall : classes) classOverall.isMyClass = true;
                        repository.view.updateMyClassSection(classes);
                        showSlides(classes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /** The top pager shows one "continue" card per joined class. */
    public void showSlides(List<ClassOverall> classes) {
        HomeFragment view = repository.view;
        // Skips the pager when it has no adapter yet or the fragment is not attached; the section
        // update above has already happened by then.
        if (view.slideAdapter == null || !view.isAdded()) return;
        // Clearing first keeps the pages matched to the list: three classes give exactly three
        // pages, not three more added to the old ones.
        view.slideAdapter.fragments.clear();
        for (ClassOverall classOverall : classes) {
            FragmentHomeTop page = new FragmentHomeTop();
            Bundle args = new Bundle();
            // Each page gets its class as a Serializable argument under the key
            // data_workout_class.
            args.putSerializable("data_workout_class", classOverall);
            page.setArguments(args);
            view.slideAdapter.fragments.add(page);
        }
        view.slideAdapter.notifyDataSetChanged();
        // With no joined classes the pager ends up empty and hidden.
        view.setSlideVisible(!classes.isEmpty());
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
