/*
 * Lays out up to mMaxSize images as square cells in rows and columns, with the counts chosen from
 * the image count and the style. setImagesData trims the list, computes the grid shape, and adds
 * or removes child ImageViews so the child count matches the data. ImageViews are cached by
 * position in mImageViewList and reused. onMeasure derives the cell size from the width and column
 * count, and onLayout places each child and asks the adapter to load its image. The adapter
 * creates the ImageViews and handles clicks, so it must be set before data.
 */
package com.sj4399.comm.library.widgets.ninegrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sj4399.comm.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片控件，可设置间隔大小、单张图片尺寸、显示样式和最大图片数量。
 */
public class NineGridImageView<T> extends ViewGroup
{
	/** 格子布局样式 */
	public static final int STYLE_GRID = 0;
	/** 网格布局样式 */
	public static final int STYLE_FILL = 1;

	/** 间隔大小（px） */
	private int mGap;
	/** 图片列数 */
	private int mColumnCount;
	/** 图片行数 */
	private int mRowCount;

	/** 当前布局样式: 宫格或网格 */
	private int mShowStyle;
	/** 图片最大取值 */
	private int mMaxSize;

	/** 图片适配器，通过NineGridImageViewAdapter，设置具体逻辑操作 */
	private NineGridImageViewAdapter<T> mAdapter;
	/**
	 * Current data after trimming; its size matches the number of child views.
	 */
	private List<T> mImgDataList;

	/**
	 * Side of each square cell in px, computed in onMeasure and used by layoutChildrenView.
	 */
	private int mGridSize;
	/**
	 * Every ImageView created so far, by position; views removed from the layout stay here for
	 * reuse.
	 */
	private List<ImageView> mImageViewList = new ArrayList<>();
	/** 单张图片尺寸大小 */
	private int mSingleImgSize;

	public NineGridImageView (Context context)
	{
		this(context, null);
	}

	public NineGridImageView (Context context, AttributeSet attrs)
	{
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridImageView);
		mGap = (int)a.getDimension(R.styleable.NineGridImageView_imgGap, 0);
		// -1 means no single-image size, so a lone image is sized like a grid cell of its style.
		mSingleImgSize = a.getDimensionPixelSize(R.styleable.NineGridImageView_singleImgSize, -1);
		mShowStyle = a.getInt(R.styleable.NineGridImageView_showStyle, STYLE_GRID);
		mMaxSize = a.getInt(R.styleable.NineGridImageView_maxSize, 9);
		a.recycle();
	}

	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int totalWidth = MeasureSpec.getSize(widthMeasureSpec);//当前容器的宽
		// With no data the view is measured as a square of the given width.
		int totalHeight = totalWidth;
		int ivWidth = totalWidth - getPaddingLeft() - getPaddingRight();//获取图片显示的宽（去掉父容器(NineGridImageView)的padding）
		if (mImgDataList != null && mImgDataList.size() > 0)
		{
			if (mImgDataList.size() == 1 && mSingleImgSize != -1)
			{
				// A lone image uses the configured size, capped at the content width.
				ivWidth = mSingleImgSize > ivWidth ? ivWidth : mSingleImgSize;
			}
			else
			{
				mImageViewList.get(0).setScaleType(ImageView.ScaleType.CENTER_CROP);//置多张图片快速布局模式，保持图片比例
				// For example, 330 px of content, a gap of 15 and 3 columns gives (330 - 30) / 3 =
				// 100 px per cell.
				ivWidth = (ivWidth - mGap * (mColumnCount - 1)) / mColumnCount;  //每个图片格子的宽
			}
			mGridSize = ivWidth;

			// For example, 2 rows of 100 px with a gap of 15 and no padding give 215 px.
			totalHeight = mGridSize * mRowCount + mGap * (mRowCount - 1) + getPaddingTop() + getPaddingBottom();
		}
		setMeasuredDimension(totalWidth, totalHeight);
	}

	@Override
	protected void onLayout (boolean changed, int l, int t, int r, int b)
	{
		layoutChildrenView();
	}

	private void layoutChildrenView ()
	{
		if (mImgDataList == null)
		{
			return;
		}

		int count = mImgDataList.size();
		int columnCount = mColumnCount;
		for (int i = 0; i < count; i++)
		{
			// Child i matches data item i because setImagesData keeps the children in data order.
			ImageView childrenView = (ImageView)getChildAt(i);
			if (mAdapter != null)
			{
				mAdapter.displayImage(getContext(), childrenView, mImgDataList.get(i));
			}
			int row = i / columnCount;
			int column = i % columnCount;
			// For example, i = 4 with 3 columns is row 1, column 1, so left = 115 + paddingLeft
			// for 100 px cells and a gap of 15.
			int left = column * (mGridSize + mGap) + getPaddingLeft();//图片之间不改变高宽的情况下，增加gap
			int top = row * (mGridSize + mGap) + getPaddingTop();
			childrenView.layout(left, top, left + mGridSize, top + mGridSize);
		}
	}

	/**
	 * 提供设置数据的功能, 为每一个子View添加事件
	 * @param imgDataList 数据集合
	 */
	public void setImagesData (List imgDataList)
	{
		if (imgDataList == null || imgDataList.isEmpty())
		{
			// Null or empty data hides the view and leaves the previous data and children in
			// place.
			setVisibility(GONE);
			return;
		}
		else
		{
			setVisibility(VISIBLE);
		}

		//图片最大取值计算
		if (mMaxSize > 0 && imgDataList.size() > mMaxSize)
		{
			// subList is a view backed by the caller's list, not a copy.
			imgDataList = imgDataList.subList(0, mMaxSize);
		}

		// 根据imageView数量初始化容器
		int newVCount = imgDataList.size();
		int[] arr = calculateGridParam(newVCount, mShowStyle);
		mRowCount = arr[0];
		mColumnCount = arr[1];

		if (mImgDataList == null)
		{
			for (int i = 0; i < imgDataList.size(); i++)
			{
				ImageView iv = getImageView(i);
				if (iv == null)
					return;
				addView(iv, generateDefaultLayoutParams());
			}
		}
		else
		{
			int oldViewCount = mImgDataList.size();
			int newViewCount = imgDataList.size();
			if (oldViewCount > newViewCount)
			{
				// Trailing children leave the layout, but their ImageViews stay cached for a
				// later, longer list.
				removeViews(newViewCount, oldViewCount - newViewCount);
			}
			else if (oldViewCount < newViewCount)
			{
				for (int i = oldViewCount; i < newViewCount; i++)
				{
					ImageView iv = getImageView(i);
					if (iv == null)
						return;
					addView(iv, generateDefaultLayoutParams());
				}
			}
		}

		// Stored only after the children match, so layout never sees more data items than
		// children.
		mImgDataList = imgDataList;
		requestLayout();
	}

	private ImageView getImageView (final int i)
	{
		ImageView imageView = null;
		if (i < mImageViewList.size())
		{
			imageView = mImageViewList.get(i);
		}
		else if (mAdapter != null)
		{
			imageView = mAdapter.createImageView(getContext());
			mImageViewList.add(imageView);
			// The listener captures position i and reads mImgDataList when clicked, so a reused
			// view reports the current data.
			imageView.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick (View v)
				{
					mAdapter.onItemClick(getContext(), i, mImgDataList);
				}
			});
		}
		else
		{
			Log.e("NineGirdImageView", "Your must set a NineGridImageViewAdapter for NineGirdImageView");
		}
		return imageView;
	}

	/**
	 * 根据图片个数设置图片布局格式：-，x，
	 */
	protected static int[] calculateGridParam (int imageCount, int imageStyle)
	{
		// The default style always uses 3 columns, with rows rounded up: 7 images give 3 rows.
		int columnCount = 3;
		int rowCount = 1;
		int[] arr = new int[2];
		switch (imageStyle)
		{
			default:
				rowCount = imageCount / columnCount + (imageCount % columnCount == 0 ? 0 : 1);
				break;

			case STYLE_FILL:
				// In the fill style, 1 or 2 images take one row of that many columns, 3 or 4 take
				// a 2x2 grid, and 5 or more use 3 columns.
				if (imageCount < 3)
				{
					columnCount = imageCount;
					rowCount = 1;
				}
				else if (imageCount <= 4)
				{
					columnCount = 2;
					rowCount = 2;
				}
				else
				{
					columnCount = 3;
					rowCount = imageCount / columnCount + (imageCount % columnCount == 0 ? 0 : 1);
				}
				break;
		}
		arr[0] = rowCount;
		arr[1] = columnCount;
		return arr;
	}

	/**
	 * 设置图片加载器
	 */
	public void setAdapter (NineGridImageViewAdapter adapter)
	{
		mAdapter = adapter;
	}

	/**
	 * 设置子View之间的间隔
	 */
	public void setGap (int gap)
	{
		// None of these setters requests layout. Gap and single size apply on the next measure;
		// style and max size apply only on the next setImagesData, where the grid shape is
		// computed.
		mGap = gap;
	}

	/**
	 * 设置当前显示样式: 宫格或网格
	 */
	public void setShowStyle (int mShowStyle)
	{
		this.mShowStyle = mShowStyle;
	}

	/**
	 * 设置单一图片尺寸 像素值
	 */
	public void setSingleImgSize (int singleImgSize)
	{
		mSingleImgSize = singleImgSize;
	}

	/**
	 * 设置最大显示图片数量
	 */
	public void setMaxSize (int mMaxSize)
	{
		this.mMaxSize = mMaxSize;
	}
}
