package com.pingan.pinganhui.paservices.wacai.view;

/**
 * The object with pie information
 * 
 */
public class PieChartView$PieChartSpec implements Comparable<PieChartView$PieChartSpec>
{
	private final String category;
	/**
	 * Fraction of the full circle, for example 0.25 gives 90 degrees.
	 */
	final float ratio;
	/**
	 * Set by setPieChartSpecs; these stay zero or null until then.
	 */
	float sweepAngle;
	float midAngle;
	int color;
	String percentageText;
	
	private final long money;

	/**
	 * Construct a instance of this class with category name and percentage
	 * 
	 * @param category
	 *            The category name used to identify pies
	 * @param money
	 *            The money of this category
	 * @param ratio
	 *            The ratio, should be in 0 to 1
	 */
	public PieChartView$PieChartSpec(String category, long money, float ratio)
	{
		super();
		this.category = category;
		this.ratio = ratio;
		this.money = money;
	}

	@Override
	public int compareTo(PieChartView$PieChartSpec another)
	{
		// Orders slices by category name.
		return category.compareTo(another.category);
	}

	@Override
	public boolean equals(Object o)
	{
		// Compares category content, matching hashCode.
		return (o instanceof PieChartView$PieChartSpec && category.equals(((PieChartView$PieChartSpec) o).category));
	}
	
	public String getCategory()
	{
		return category;
	}
	
	public int getColor()
	{
		return color;
	}

	public long getMoney()
	{
		return money;
	}
	
	public String getPercentageText()
	{
		return percentageText;
	}

	@Override
	public int hashCode()
	{
		return category.hashCode();
	}
}
