/*
 * Opens a popup menu from a review row's more icon and handles its translate item. When online and
 * the review is someone else's, a cached translation is shown directly. Otherwise the content is
 * sent as a GET request to the public translation endpoint, with the source set to auto and the
 * target set to the device language. The response is mapped to text, stored on the review, and the
 * row is refreshed. An empty result or an error shows a toast.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.review.AdapterReview;
import com.solmerex.women.homeworkout.review.ReviewModel;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ReviewTranslateClickListener implements View.OnClickListener
{
	public final AdapterReview.ViewHolder holder;
	public final boolean                  isMine;
	public final ReviewModel              review;
	public final int                      position;
	public final AdapterReview            adapter;

	public ReviewTranslateClickListener(AdapterReview adapter, AdapterReview.ViewHolder holder, boolean isMine, ReviewModel review, int position)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.isMine = isMine;
		this.review = review;
		this.position = position;
	}


	@Override
	public void onClick(View v)
	{
		PopupMenu popupMenuWrapper = new PopupMenu(adapter.context, holder.ivMore);
		popupMenuWrapper.getMenuInflater().inflate(R.menu.menu_review_more, popupMenuWrapper.getMenu());
		// Only the translate item gets a listener here.
		MenuItem menuItemEdit      = popupMenuWrapper.getMenu().findItem(R.id.itemTranslate);
		menuItemEdit.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
		{
			@Override
			public boolean onMenuItemClick(MenuItem item)
			{
				// The network check comes first, so an offline user sees the toast even on their
				// own review.
				if (!IntentUtils.isOnline(ReviewTranslateClickListener.this.adapter.context))
				{
					Context context = ReviewTranslateClickListener.this.adapter.context;
					Toast.makeText(context, context.getString(R.string.all_network_error_message), Toast.LENGTH_SHORT).show();
					return false;
				}
				// The user's own reviews are never translated.
				if (isMine) return false;

				// A stored translation is reused without a network call. The review is written
				// back at the position captured when the listener was built.
				if (!TextUtils.isEmpty(review.contentTranslation))
				{
					review.isTranslation = true;
					adapter.reviews.set(position, review);
					adapter.notifyItemChanged(position);
					return false;
				}
				String content = review.content;
				String sourceLanguage = "";
				String language = adapter.context.getResources().getConfiguration().locale.getLanguage();
				Single single;
				if (TextUtils.isEmpty(language))
				{
					// An empty device language skips the network and maps an empty
					// TranslateResponse instead.
					single = Single.just(new TranslateResponse());
				}
				else
				{
					String url = String.format("https://translate.googleapis.com/translate_a/single?dj=1&client=gtx&sl=%s&tl=%s&dt=t&ie=UTF-8&oe=UTF-8",
							TextUtils.isEmpty("") ? "auto" : sourceLanguage, language);
					NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder(url);
					requestBuilder.userAgent = "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:40.0) Gecko/20100101 Firefox/40.1";
					// The content goes in the q query parameter, created on first use and added
					// only if it is not already present.
					List<String> values = requestBuilder.queryParams.get("q");
					if (values == null)
					{
						values = new ArrayList<>();
						requestBuilder.queryParams.put("q", values);
					}
					if (!values.contains(content))
					{
						values.add(content);
					}
					NetworkRequest request = new NetworkRequest(requestBuilder);
					request.responseClass = TranslateResponse.class;
					request.responseType = ResponseType.PARSED;
					int requestType = request.requestType;
					Observable observable = null;
					// Request type 0 builds an OkHttp request directly. Method codes 0 to 6 map to
					// GET, POST, PUT, DELETE, HEAD, PATCH and OPTIONS. Any other code keeps the
					// builder's default, which is GET.
					if (requestType == 0)
					{
						Request.Builder httpBuilder = new Request.Builder().url(request.getUrl());
						HttpClientProvider.addHeaders(httpBuilder, request);
						switch (request.method)
						{
							case 0:
								httpBuilder = httpBuilder.get();
								break;
							case 1:
								httpBuilder = httpBuilder.post(request.getRequestBody());
								break;
							case 2:
								httpBuilder = httpBuilder.put(request.getRequestBody());
								break;
							case 3:
								httpBuilder = httpBuilder.delete(request.getRequestBody());
								break;
							case 4:
								httpBuilder = httpBuilder.head();
								break;
							case 5:
								httpBuilder = httpBuilder.patch(request.getRequestBody());
								break;
							case 6:
								httpBuilder = httpBuilder.method("OPTIONS", null);
								break;
							default:
								break;
						}
						Request httpRequest = httpBuilder.build();
						// The prepared call is stored on the request before
						// SimpleRequestObservable is built from it.
						request.call = HttpClientProvider.client.newCall(httpRequest);
						observable = new SimpleRequestObservable<>(request);
					}
					else if (requestType == 2)
					{
						observable = new MultipartRequestObservable<>(request);
					}
					// singleOrError emits the one item or fails, and a failure reaches onError
					// below.
					single = observable.singleOrError();
				}
				single.map(new TranslationMapper()).compose(SchedulerTransformers.INSTANCE).subscribe(new SingleObserver<String>()
				{
					@Override
					public void onSubscribe(Disposable d)
					{
					}

					@Override
					public void onSuccess(String translatedText)
					{
						// The translation is stored only when non-empty. Setting isTranslation
						// makes later taps take the cached path above.
						if (TextUtils.isEmpty(translatedText))
						{
							Toast.makeText(adapter.context, "error!", Toast.LENGTH_SHORT).show();
						}
						else
						{
							review.isTranslation = true;
							review.contentTranslation = translatedText;
							adapter.reviews.set(position, review);
							adapter.notifyItemChanged(position);
						}
					}

					@Override
					public void onError(Throwable e)
					{
						Toast.makeText(adapter.context, "error!", Toast.LENGTH_SHORT).show();
					}
				});
				// Returns false, as in every branch, leaving the click unconsumed.
				return false;
			}
		});
		popupMenuWrapper.show();
	}
}
