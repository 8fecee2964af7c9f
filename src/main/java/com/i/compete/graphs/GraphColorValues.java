/*
 * Converts lists of score records into GraphData objects for single-series bar charts, one bar per
 * record. Every builder method runs the same loop. It derives a value (marks obtained over total
 * as a percentage, a stored percentage, or a rank), rounds percentages to one decimal, and swaps a
 * zero for the default bar height and colour fields. It then looks the bar colour up in a
 * caller-supplied map, picks a short label and tracks the y bounds before filling a new GraphData.
 * Builders differ in which record getters feed the value, colour key and label, and in whether a
 * failing record is caught and skipped or ends the call. The methods only read the instance
 * fields, so calls can come in any order; getcolor hands out a prefix of the fixed palette, and
 * getMonthNameByNumber supplies labels for getMonthFirstValues.
 */
package com.i.compete.graphs;

import android.graphics.Color;

import com.ixritix.collection.GraphData;
import com.ixritix.collection.GraphMonthlyFirstColl;
import com.ixritix.collection.GraphMonthlySecondColl;
import com.ixritix.collection.GraphMonthlyThirdColl;
import com.ixritix.collection.GraphRankingColl;
import com.ixritix.collection.GraphSubjectColl;
import com.ixritix.collection.GraphTopicWiseColl;
import com.ixritix.collection.MockTestGraph;
import com.ixritix.collection.ParentGraphCommonBean;
import com.ixritix.comman.Constants;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Keeps no per-call state: each builder allocates fresh lists and arrays and reads only the
 * palette and the zero defaults, so one instance can serve many graphs.
 */
public class GraphColorValues
{

	/**
	 * Fixed palette of 33 colours, copied in order by getcolor. The local arrays also named colors
	 * inside the builder methods shadow this field, so the builders never read from it.
	 */
	int[] colors = { Color.parseColor("#800080"), Color.parseColor("#FFA500"),Color.RED, Color.GREEN, Color.BLUE,
			Color.CYAN, Color.MAGENTA,Color.rgb(0x22, 0x45, 0x3f),Color.rgb(0x81, 0x73, 0x7e),Color.rgb(0xa3, 0x26, 0x20),Color.rgb(0xc7, 0x68, 0x6c),
			Color.rgb(0x36, 0x53, 0x75),Color.rgb(0x64, 0x85, 0xa6),Color.rgb(0x43, 0x40, 0x49),
			Color.rgb(0x6c, 0x2d, 0x35),Color.rgb(0xd7, 0xd0, 0xd8),Color.rgb(0x8f, 0xad, 0xa0),
			Color.rgb(0xd0, 0xe9, 0xd6),Color.rgb(0xe4, 0xef, 0xe9),Color.rgb(0xd0, 0xd7, 0xb5),
			Color.rgb(0xbb, 0xcc, 0x86),Color.rgb(0x98, 0xb8, 0x6d),Color.rgb(0x9a, 0xbb, 0xda),
			Color.rgb(0xe1, 0xeC, 0xf0),Color.rgb(0xd9, 0xdb, 0xe7),Color.rgb(0xe7, 0xba, 0xd6),
			Color.rgb(0xa7, 0x6e, 0xbf),
			Color.rgb(0xbd, 0xb4, 0xb7),Color.rgb(0x9d, 0x93, 0x9b),Color.rgb(0xb5, 0xc6, 0xd6),Color.rgb(0xeb, 0xd3, 0xe1),Color.rgb(0xf0, 0xd8, 0xce),Color.rgb(0xf0, 0xb6, 0x9a) };
	
	// Bar height and colour used when a value is zero, so the bar still shows
	double  dblDefualtValueSeries=0.9;
	/**
	 * Used as the int colour in place of the map lookup whenever a rounded value is exactly zero,
	 * so zero entries need no key in the caller's colour map.
	 */
	int intDefultcolor=111111;
	/**
	 * Returns the first size palette entries in palette order, for example size 3 gives the first
	 * three. size must lie between 0 and 33: a larger value throws ArrayIndexOutOfBoundsException
	 * at colors[33], a negative one throws NegativeArraySizeException at the allocation, and 0
	 * gives an empty array.
	 */
	public int[] getcolor(int size)
	{
		int[] color = new int[size];
		
		for (int i = 0; i < size; i++)
		{
			color[i] = colors[i];
		}

		return color;

	}

	/**
	 * Builds one bar per subject test result. The value is marks obtained over maximum marks as a
	 * percentage, the colour comes from obj_subid_col by subject id, and the label is the test
	 * code cut to five characters. There is no catch here, so a non-numeric marks string makes
	 * NumberFormatException escape the call.
	 */
	public GraphData getSubjectWiseValues(
			ArrayList<GraphSubjectColl> graph_list,
			HashMap<String, Integer> obj_subid_col)
	{

		// Each entry is a one-element array, so each record becomes a single value in list order;
		// values, colors and attribute_name stay index-aligned because each pass either fills all
		// three or throws.
		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[graph_list.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		// Both bounds start at 0, so min_y only drops for a negative value and max_y only rises
		// above 0; values 45.0, 0.9 and 80.0 give min_y 0 and max_y 80.0.
		double min_y = 0;
		double max_y = 0;
		for (int i = 0; i < graph_list.size(); i++)
		{

			double[] array = new double[1];
			// Example: 37 of 45 marks gives 82.222…, which the next two lines turn into 82.2.
			Double percentage = (Double.parseDouble(graph_list.get(i)
					.getMarks_obtained()) / Double.parseDouble(graph_list
					.get(i).getMaximum_marks())) * 100;

			// US symbols force '.' as the decimal separator so Double.parseDouble can read the
			// text back whatever the device locale; the round trip keeps at most one decimal,
			// using DecimalFormat's default half-even rounding.
			DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
			percentage = Double.parseDouble(df.format(percentage));
			// The comparison unboxes percentage, so 0.0 matches; rounding comes first, so a tiny
			// share such as 1 of 3000 (0.033…) formats as 0 and is also drawn as the default bar.
			array[0] = percentage==0?dblDefualtValueSeries:percentage;
			if (min_y > array[0])
			{
				min_y = array[0];
			} else if (max_y < array[0])
			{
				max_y = array[0];
			}
			// The ternary mixes int and Integer, so the map result is unboxed: a subject id
			// missing from obj_subid_col throws NullPointerException, but only for non-zero
			// entries, since zero entries take the default colour without a lookup.
			colors[i] = percentage==0?intDefultcolor:
					obj_subid_col.get(graph_list.get(i).getSubject_ID());
			// Test codes longer than five characters are cut to their first five, so codes sharing
			// a five-character prefix get the same axis label.
			if (graph_list.get(i).getTest_code().length() > 5)
				attribute_name.add(graph_list.get(i).getTest_code()
						.substring(0, 5));
			else
				attribute_name.add(graph_list.get(i).getTest_code());

			values.add(array);
		}

		// The three collections and both bounds go into a new GraphData; this method keeps no
		// reference to any of them afterwards.
		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}

	/**
	 * Same computation as getSubjectWiseValues for topic records: colour keyed by topic id, label
	 * from topic name. Each record runs inside its own try/catch, so one bad record is printed and
	 * skipped instead of ending the whole graph.
	 */
	public GraphData getTopicWiseValues(
			ArrayList<GraphTopicWiseColl> topic_list,
			HashMap<String, Integer> obj_subid_col)
	{

		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[topic_list.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		double min_y = 0;
		double max_y = 0;
		// The for statement's body is the try statement itself, so the catch runs once per failing
		// record and the loop carries on with the next index.
		for (int i = 0; i < topic_list.size(); i++)
			try
			{
				double[] array = new double[1];


				Double percentage = (Double.parseDouble(topic_list.get(i)
						.getMark_obtained()) / Double.parseDouble(topic_list
						.get(i).getTotal_marks())) * 100;

				DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
				percentage = Double.parseDouble(df.format(percentage));
				array[0] = percentage==0?dblDefualtValueSeries:percentage;
				if (min_y > array[0])
				{
					min_y = array[0];
				} else if (max_y < array[0])
				{
					max_y = array[0];
				}
				// If this lookup or the label step throws, array is never added and colors[i]
				// keeps the array default 0; values and attribute_name then hold fewer entries
				// than colors has slots.
				colors[i] = percentage==0?intDefultcolor:
						obj_subid_col.get(topic_list.get(i).getTopic_id());
				if (topic_list.get(i).getTopic_name().length() > 5)
					attribute_name.add(topic_list.get(i).getTopic_name()
							.substring(0, 5));
				else
					attribute_name.add(topic_list.get(i).getTopic_name());

				values.add(array);
			} catch (Exception e)
			{
				// The failure is only printed; the returned GraphData shows it only through its
				// shorter values and label lists.
				e.printStackTrace();
			}

		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}

	/**
	 * Mock test results per subject: marks from getFloatMarksObtain over getIntTotalMarks, colour
	 * keyed by getStrSubjectID, label the subject name cut to five characters. Failures are caught
	 * per record as in getTopicWiseValues.
	 */
	public GraphData getMockSubjectWiseValues(
			ArrayList<MockTestGraph> arrmockTestGraph,
			HashMap<String, Integer> obj_subid_col)
	{

		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[arrmockTestGraph.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		double min_y = 0;
		double max_y = 0;
		for (int i = 0; i < arrmockTestGraph.size(); i++)
			try
			{
				double[] array = new double[1];
				// Both getters are parsed from strings here, so obtained "12.5" over total "50"
				// gives 25.0.
				Double percentage = (Double.parseDouble(arrmockTestGraph.get(i)
						.getFloatMarksObtain()) / Double.parseDouble(arrmockTestGraph
						.get(i).getIntTotalMarks())) * 100;

				DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
				percentage = Double.parseDouble(df.format(percentage));
				array[0] = percentage==0?dblDefualtValueSeries:percentage;
				if (min_y > array[0])
				{
					min_y = array[0];
				} else if (max_y < array[0])
				{
					max_y = array[0];
				}
				colors[i] = percentage==0?intDefultcolor:
						obj_subid_col.get(arrmockTestGraph.get(i).getStrSubjectID());
				if (arrmockTestGraph.get(i).getStrSubjectName().length() > 5)
					attribute_name.add(arrmockTestGraph.get(i).getStrSubjectName()
							.substring(0, 5));
				else
					attribute_name.add(arrmockTestGraph.get(i).getStrSubjectName());

				values.add(array);
			} catch (Exception e)
			{
				e.printStackTrace();
			}

		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}

	/**
	 * Same steps as getMockSubjectWiseValues on the same record type, but keyed and labelled by
	 * topic id and topic name, so the colour map passed in must hold topic ids rather than subject
	 * ids.
	 */
	public GraphData getMockTopicWiseValues(
			ArrayList<MockTestGraph> arrmockTestGraph,
			HashMap<String, Integer> obj_subid_col)
	{

		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[arrmockTestGraph.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		double min_y = 0;
		double max_y = 0;
		for (int i = 0; i < arrmockTestGraph.size(); i++)
			try
			{
				double[] array = new double[1];
				
				Double percentage = (Double.parseDouble(arrmockTestGraph.get(i)
						.getFloatMarksObtain()) / Double.parseDouble(arrmockTestGraph
						.get(i).getIntTotalMarks())) * 100;

				DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
				percentage = Double.parseDouble(df.format(percentage));
				array[0] = percentage==0?dblDefualtValueSeries:percentage;
				if (min_y > array[0])
				{
					min_y = array[0];
				} else if (max_y < array[0])
				{
					max_y = array[0];
				}
				colors[i] = percentage==0?intDefultcolor:
						obj_subid_col.get(arrmockTestGraph.get(i).getStrTopicID());
				if (arrmockTestGraph.get(i).getStrTopicName().length() > 5)
					attribute_name.add(arrmockTestGraph.get(i).getStrTopicName()
							.substring(0, 5));
				else
					attribute_name.add(arrmockTestGraph.get(i).getStrTopicName());

				values.add(array);
			} catch (Exception e)
			{
				e.printStackTrace();
			}

		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}

	/**
	 * Plots the rank itself, not a percentage: the rank string is parsed and used as is, with no
	 * division and no rounding. A rank of 12 gives a bar of 12.0 and max_y follows the largest
	 * rank, while rank 0 still becomes the default bar.
	 */
	public GraphData getRankingGraph(ArrayList<GraphRankingColl> list,
			HashMap<String, Integer> obj_subid_col)
	{
		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[list.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		double min_y = 0;
		double max_y = 0;
		for (int i = 0; i < list.size(); i++)
		{

			double[] array = new double[1];
			// With no DecimalFormat step, a fractional rank such as "3.75" keeps every digit.
			Double percentage = (Double.parseDouble(list.get(i).getRank()));

			array[0] = percentage==0?dblDefualtValueSeries:percentage;
			if (min_y > array[0])
			{
				min_y = array[0];
			} else if (max_y < array[0])
			{
				max_y = array[0];
			}
			colors[i] = percentage==0?intDefultcolor:
					obj_subid_col.get(list.get(i).getSubject_id());
			if (list.get(i).getTest_code().length() > 5)
				attribute_name.add(list.get(i).getTest_code().substring(0, 5));
			else
				attribute_name.add(list.get(i).getTest_code());

			values.add(array);
		}

		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}

	/**
	 * Monthly series: marks obtained over total marks per month, with the month string used as the
	 * colour key and, parsed as an int, for the label. There is no catch, so a non-numeric month
	 * or marks string throws out of the method.
	 */
	public GraphData getMonthFirstValues(
			ArrayList<GraphMonthlyFirstColl> list,
			HashMap<String, Integer> obj_subid_col)
	{
		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[list.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		double min_y = 0;
		double max_y = 0;
		for (int i = 0; i < list.size(); i++)
		{

			double[] array = new double[1];
			Double percentage = (Double.parseDouble(list.get(i)
					.getMarks_obtained()) / Double.parseDouble(list.get(i)
					.getTotal_marks())) * 100;

			DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
			percentage = Double.parseDouble(df.format(percentage));
			array[0] = percentage==0?dblDefualtValueSeries:percentage;
			if (min_y > array[0])
			{
				min_y = array[0];
			} else if (max_y < array[0])
			{
				max_y = array[0];
			}
			// The colour lookup uses the month string exactly as stored, while the label uses its
			// numeric value, so "03" and "3" give the same label but are different map keys.
			colors[i] = percentage==0?intDefultcolor:
					obj_subid_col.get(list.get(i).getMonth());
			// getMonthNameByNumber returns null outside 1 to 12 and that null is added as the
			// label; the names are three letters, so no cut to five is needed.
			attribute_name.add(getMonthNameByNumber(Integer.parseInt(list.get(
					i).getMonth())));

			values.add(array);
		}

		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}

	/**
	 * Monthly per-subject series: percentage of marks obtained over total marks, colour keyed by
	 * subject id, label from the subject name that Constants.DB_CONNECTOR returns for that id.
	 */
	public GraphData getMonthSecondValues(
			ArrayList<GraphMonthlySecondColl> list,
			HashMap<String, Integer> obj_subid_col)
	{
		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[list.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		double min_y = 0;
		double max_y = 0;
		for (int i = 0; i < list.size(); i++)
		{

			double[] array = new double[1];
			Double percentage = (Double.parseDouble(list.get(i)
					.getMarks_obtained()) / Double.parseDouble(list.get(i)
					.getTotal_marks())) * 100;

			DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
			percentage = Double.parseDouble(df.format(percentage));
			array[0] = percentage==0?dblDefualtValueSeries:percentage;
			if (min_y > array[0])
			{
				min_y = array[0];
			} else if (max_y < array[0])
			{
				max_y = array[0];
			}
			colors[i] = percentage==0?intDefultcolor:
					obj_subid_col.get(list.get(i).getSubject_id());

			// The name is fetched once per record, even when several records share a subject id,
			// and the result must be non-null for the length check below.
			String subject_name = Constants.DB_CONNECTOR
					.getSubjectName(list.get(i).getSubject_id());
			if (subject_name.length() > 5)
				attribute_name.add(subject_name.substring(0, 5));
			else
				attribute_name.add(subject_name);

			values.add(array);
		}

		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}

	/**
	 * Monthly per-topic series; the percentage divides getTotal() by getMarks(), so the first
	 * getter is the numerator: total "18" over marks "24" gives 75.0. Colour is keyed by topic id
	 * and the label comes from topic name.
	 */
	public GraphData getMonthThirdValues(
			ArrayList<GraphMonthlyThirdColl> list,
			HashMap<String, Integer> obj_subid_col)
	{
		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[list.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		double min_y = 0;
		double max_y = 0;
		for (int i = 0; i < list.size(); i++)
		{

			double[] array = new double[1];
			Double percentage = (Double.parseDouble(list.get(i).getTotal()) / Double
					.parseDouble(list.get(i).getMarks())) * 100;

			DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
			percentage = Double.parseDouble(df.format(percentage));
			array[0] = percentage==0?dblDefualtValueSeries:percentage;
			if (min_y > array[0])
			{
				min_y = array[0];
			} else if (max_y < array[0])
			{
				max_y = array[0];
			}
			colors[i] = percentage==0?intDefultcolor:
					obj_subid_col.get(list.get(i).getTopic_id());
			if (list.get(i).getTopic_name().length() > 5)
				attribute_name
						.add(list.get(i).getTopic_name().substring(0, 5));
			else
				attribute_name.add(list.get(i).getTopic_name());

			values.add(array);
		}

		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}

	/**
	 * Does the same work as getTopicWiseValues on the same record type but without the per-record
	 * catch: any parse failure, missing colour key or null topic name ends the call with an
	 * exception and no GraphData.
	 */
	public GraphData getMonthFourthValues(
			ArrayList<GraphTopicWiseColl> topic_list,
			HashMap<String, Integer> obj_subid_col)
	{

		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[topic_list.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		double min_y = 0;
		double max_y = 0;
		for (int i = 0; i < topic_list.size(); i++)
		{
			double[] array = new double[1];
			Double percentage = (Double.parseDouble(topic_list.get(i)
					.getMark_obtained()) / Double.parseDouble(topic_list.get(i)
					.getTotal_marks())) * 100;

			DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
			percentage = Double.parseDouble(df.format(percentage));
			array[0] = percentage==0?dblDefualtValueSeries:percentage;
			if (min_y > array[0])
			{
				min_y = array[0];
			} else if (max_y < array[0])
			{
				max_y = array[0];
			}
			colors[i] = percentage==0?intDefultcolor:
					obj_subid_col.get(topic_list.get(i).getTopic_id());
			if (topic_list.get(i).getTopic_name().length() > 5)
				attribute_name.add(topic_list.get(i).getTopic_name()
						.substring(0, 5));
			else
				attribute_name.add(topic_list.get(i).getTopic_name());

			values.add(array);
		}

		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}

	/**
	 * Maps 1 to 12 onto three-letter upper-case month abbreviations; any other number, including 0
	 * and 13, leaves month at null, and that null is returned.
	 */
	public String getMonthNameByNumber(int month_number)
	{
		String month = null;
		switch (month_number)
		{
		case 1:
			month = "JAN";
			break;
		case 2:
			month = "FEB";
			break;
		case 3:
			month = "MAR";
			break;
		case 4:
			month = "APR";
			break;
		case 5:
			month = "MAY";
			break;
		case 6:
			month = "JUN";
			break;
		case 7:
			month = "JUL";
			break;
		case 8:
			month = "AUG";
			break;
		case 9:
			month = "SEP";
			break;
		case 10:
			month = "OCT";
			break;
		case 11:
			month = "NOV";
			break;
		case 12:
			month = "DEC";
			break;
		}
		return month;

	}

	/**
	 * One bar per mock test: percentage of obtained over total marks, with the test code serving
	 * as colour key and, cut to five characters, as label, so hashMapColoringSeries must be keyed
	 * by test codes here.
	 */
	public GraphData getMockWiseValues(
			ArrayList<MockTestGraph> arrGraphMockWiseData,
			HashMap<String, Integer> hashMapColoringSeries)
	{
		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[arrGraphMockWiseData.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		double min_y = 0;
		double max_y = 0;
		for (int i = 0; i < arrGraphMockWiseData.size(); i++)
		{

			double[] array = new double[1];
			Double percentage = (Double.parseDouble(arrGraphMockWiseData.get(i)
					.getFloatMarksObtain()) / Double
					.parseDouble(arrGraphMockWiseData.get(i).getIntTotalMarks())) * 100;

			DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
			percentage = Double.parseDouble(df.format(percentage));
			array[0] = percentage==0?dblDefualtValueSeries:percentage;
			if (min_y > array[0])
			{
				min_y = array[0];
			} else if (max_y < array[0])
			{
				max_y = array[0];
			}
			colors[i] = percentage==0?intDefultcolor:
					hashMapColoringSeries.get(arrGraphMockWiseData.get(i).getStrTestCode());
			if (arrGraphMockWiseData.get(i).getStrTestCode().length() > 5)
				attribute_name.add(arrGraphMockWiseData.get(i).getStrTestCode()
						.substring(0, 5));
			else
				attribute_name.add(arrGraphMockWiseData.get(i).getStrTestCode());

			values.add(array);
		}

		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}

	/**
	 * Parent view per subject: the percentage arrives ready-made from getStrTestPercentage and is
	 * only parsed and rounded, so "66.666" becomes 66.7. Colour is keyed by subject id, and the
	 * label comes from the test code.
	 */
	public GraphData getParentSubjectWiseValues(
			ArrayList<ParentGraphCommonBean> arrGraphParentSubjectWiseData,
			HashMap<String, Integer> hashMapColoringSeries)
	{
		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[arrGraphParentSubjectWiseData.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		double min_y = 0;
		double max_y = 0;
		for (int i = 0; i < arrGraphParentSubjectWiseData.size(); i++)
		{

			double[] array = new double[1];
			// No division or scaling is applied, so the bar height equals the stored figure after
			// rounding.
			Double percentage = (Double.parseDouble(arrGraphParentSubjectWiseData.get(i)
					.getStrTestPercentage()));

			DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
			// A stored "0.04" rounds to 0 here and is then drawn as the default bar with the
			// default colour.
			percentage = Double.parseDouble(df.format(percentage));
			array[0] = percentage==0?dblDefualtValueSeries:percentage;
			if (min_y > array[0])
			{
				min_y = array[0];
			} else if (max_y < array[0])
			{
				max_y = array[0];
			}
			colors[i] = percentage==0?intDefultcolor:
					hashMapColoringSeries.get(arrGraphParentSubjectWiseData.get(i).getStrSubjectID());
			if (arrGraphParentSubjectWiseData.get(i).getStrTestCode().length() > 5)
				attribute_name.add(arrGraphParentSubjectWiseData.get(i).getStrTestCode()
						.substring(0, 5));
			else
				attribute_name.add(arrGraphParentSubjectWiseData.get(i).getStrTestCode());

			values.add(array);
		}

		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}

	/**
	 * Parent view per topic: reads the stored topic percentage, colours by topic id and labels by
	 * topic name; getParentTopicOnTabWiseValues and getParentAllMonthTopicWiseValues run the
	 * identical steps on the identical fields.
	 */
	public GraphData getParentTopicWiseValues(
			ArrayList<ParentGraphCommonBean> arrGraphParentSubjectWiseData,
			HashMap<String, Integer> hashMapColoringSeries)
	{
		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[arrGraphParentSubjectWiseData.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		double min_y = 0;
		double max_y = 0;
		for (int i = 0; i < arrGraphParentSubjectWiseData.size(); i++)
		{

			double[] array = new double[1];
			Double percentage = (Double.parseDouble(arrGraphParentSubjectWiseData.get(i)
					.getStrTopicPercentage()));

			DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
			percentage = Double.parseDouble(df.format(percentage));
			array[0] = percentage==0?dblDefualtValueSeries:percentage;
			if (min_y > array[0])
			{
				min_y = array[0];
			} else if (max_y < array[0])
			{
				max_y = array[0];
			}
			colors[i] = percentage==0?intDefultcolor:
					hashMapColoringSeries.get(arrGraphParentSubjectWiseData.get(i).getStrTopicID());
			if (arrGraphParentSubjectWiseData.get(i).getStrTopicName().length() > 5)
				attribute_name.add(arrGraphParentSubjectWiseData.get(i).getStrTopicName()
						.substring(0, 5));
			else
				attribute_name.add(arrGraphParentSubjectWiseData.get(i).getStrTopicName());

			values.add(array);
		}

		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}

	/**
	 * Parent monthly view: still reads getStrTopicPercentage, but colours by getStrMonth and
	 * labels by getStrMonthName cut to five characters, so the colour map must be keyed by the
	 * month strings these records carry.
	 */
	public GraphData getParentMonthOnTabWiseValues(
			ArrayList<ParentGraphCommonBean> arrGraphParentSubjectWiseData,
			HashMap<String, Integer> hashMapColoringSeries)
	{
		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[arrGraphParentSubjectWiseData.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		double min_y = 0;
		double max_y = 0;
		for (int i = 0; i < arrGraphParentSubjectWiseData.size(); i++)
		{

			double[] array = new double[1];
			Double percentage = (Double.parseDouble(arrGraphParentSubjectWiseData.get(i)
					.getStrTopicPercentage()));

			DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
			percentage = Double.parseDouble(df.format(percentage));
			array[0] = percentage==0?dblDefualtValueSeries:percentage;
			if (min_y > array[0])
			{
				min_y = array[0];
			} else if (max_y < array[0])
			{
				max_y = array[0];
			}
			colors[i] = percentage==0?intDefultcolor:
					hashMapColoringSeries.get(arrGraphParentSubjectWiseData.get(i).getStrMonth());
			if (arrGraphParentSubjectWiseData.get(i).getStrMonthName().length() > 5)
				attribute_name.add(arrGraphParentSubjectWiseData.get(i).getStrMonthName()
						.substring(0, 5));
			else
				attribute_name.add(arrGraphParentSubjectWiseData.get(i).getStrMonthName());

			values.add(array);
		}

		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}

	/**
	 * Reads the stored topic percentage but colours by subject id and labels by subject name cut
	 * to five characters; getParentAllTopicTestWiseValues performs the same steps on the same
	 * fields.
	 */
	public GraphData getParentMonthOnTabToggel(
			ArrayList<ParentGraphCommonBean> arrGraphParentSubjectWiseData,
			HashMap<String, Integer> hashMapColoringSeries)
	{
		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[arrGraphParentSubjectWiseData.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		double min_y = 0;
		double max_y = 0;
		for (int i = 0; i < arrGraphParentSubjectWiseData.size(); i++)
		{

			double[] array = new double[1];
			Double percentage = (Double.parseDouble(arrGraphParentSubjectWiseData.get(i)
					.getStrTopicPercentage()));

			DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
			percentage = Double.parseDouble(df.format(percentage));
			array[0] = percentage==0?dblDefualtValueSeries:percentage;
			if (min_y > array[0])
			{
				min_y = array[0];
			} else if (max_y < array[0])
			{
				max_y = array[0];
			}
			colors[i] = percentage==0?intDefultcolor:
					hashMapColoringSeries.get(arrGraphParentSubjectWiseData.get(i).getStrSubjectID());
			if (arrGraphParentSubjectWiseData.get(i).getStrSubjectName().length() > 5)
				attribute_name.add(arrGraphParentSubjectWiseData.get(i).getStrSubjectName()
						.substring(0, 5));
			else
				attribute_name.add(arrGraphParentSubjectWiseData.get(i).getStrSubjectName());

			values.add(array);
		}

		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}

	/**
	 * Identical in every step to getParentMonthOnTabToggel: the rounded topic percentage as value,
	 * subject id as colour key and subject name as label.
	 */
	public GraphData getParentAllTopicTestWiseValues(
			ArrayList<ParentGraphCommonBean> arrGraphParentSubjectWiseData,
			HashMap<String, Integer> hashMapColoringSeries)
	{
		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[arrGraphParentSubjectWiseData.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		double min_y = 0;
		double max_y = 0;
		for (int i = 0; i < arrGraphParentSubjectWiseData.size(); i++)
		{

			double[] array = new double[1];
			Double percentage = (Double.parseDouble(arrGraphParentSubjectWiseData.get(i)
					.getStrTopicPercentage()));

			DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
			percentage = Double.parseDouble(df.format(percentage));
			array[0] = percentage==0?dblDefualtValueSeries:percentage;
			if (min_y > array[0])
			{
				min_y = array[0];
			} else if (max_y < array[0])
			{
				max_y = array[0];
			}
			colors[i] = percentage==0?intDefultcolor:
					hashMapColoringSeries.get(arrGraphParentSubjectWiseData.get(i).getStrSubjectID());
			if (arrGraphParentSubjectWiseData.get(i).getStrSubjectName().length() > 5)
				attribute_name.add(arrGraphParentSubjectWiseData.get(i).getStrSubjectName()
						.substring(0, 5));
			else
				attribute_name.add(arrGraphParentSubjectWiseData.get(i).getStrSubjectName());

			values.add(array);
		}

		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}

	/**
	 * Same steps and fields as getParentTopicWiseValues; a topic id missing from
	 * hashMapColoringSeries throws NullPointerException for any non-zero entry, since there is no
	 * catch.
	 */
	public GraphData getParentTopicOnTabWiseValues(
			ArrayList<ParentGraphCommonBean> arrGraphParentSubjectWiseData,
			HashMap<String, Integer> hashMapColoringSeries)
	{
		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[arrGraphParentSubjectWiseData.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		double min_y = 0;
		double max_y = 0;
		for (int i = 0; i < arrGraphParentSubjectWiseData.size(); i++)
		{

			double[] array = new double[1];
			Double percentage = (Double.parseDouble(arrGraphParentSubjectWiseData.get(i)
					.getStrTopicPercentage()));

			DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
			percentage = Double.parseDouble(df.format(percentage));
			array[0] = percentage==0?dblDefualtValueSeries:percentage;
			if (min_y > array[0])
			{
				min_y = array[0];
			} else if (max_y < array[0])
			{
				max_y = array[0];
			}
			colors[i] = percentage==0?intDefultcolor:
					hashMapColoringSeries.get(arrGraphParentSubjectWiseData.get(i).getStrTopicID());
			if (arrGraphParentSubjectWiseData.get(i).getStrTopicName().length() > 5)
				attribute_name.add(arrGraphParentSubjectWiseData.get(i).getStrTopicName()
						.substring(0, 5));
			else
				attribute_name.add(arrGraphParentSubjectWiseData.get(i).getStrTopicName());

			values.add(array);
		}

		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}

	/**
	 * Mock records per subject: percentage of obtained over total marks, with the subject name
	 * rather than an id as colour key and, cut to five characters, as label, so two records with
	 * the same subject name share one colour.
	 */
	public GraphData getSubjectAggricateWiseValues(
			ArrayList<MockTestGraph> arrGraphMockWiseData,
			HashMap<String, Integer> hashMapColoringSeries)
	{
		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[arrGraphMockWiseData.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		double min_y = 0;
		double max_y = 0;
		for (int i = 0; i < arrGraphMockWiseData.size(); i++)
		{

			double[] array = new double[1];
			Double percentage = (Double.parseDouble(arrGraphMockWiseData.get(i)
					.getFloatMarksObtain()) / Double.parseDouble(arrGraphMockWiseData.get(i)
					.getIntTotalMarks())) * 100;

			DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
			percentage = Double.parseDouble(df.format(percentage));
			array[0] = percentage==0?dblDefualtValueSeries:percentage;
			if (min_y > array[0])
			{
				min_y = array[0];
			} else if (max_y < array[0])
			{
				max_y = array[0];
			}
			colors[i] = percentage==0?intDefultcolor:
					hashMapColoringSeries.get(arrGraphMockWiseData.get(i).getStrSubjectName());
			if (arrGraphMockWiseData.get(i).getStrSubjectName().length() > 5)
				attribute_name.add(arrGraphMockWiseData.get(i).getStrSubjectName()
						.substring(0, 5));
			else
				attribute_name.add(arrGraphMockWiseData.get(i).getStrSubjectName());

			values.add(array);
		}

		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}

	/**
	 * Runs the same steps as getMockWiseValues: obtained over total marks, colour key and label
	 * both taken from the test code, with no per-record catch.
	 */
	public GraphData getSubjectTestWiseValues(
			ArrayList<MockTestGraph> arrGraphMockWiseData,
			HashMap<String, Integer> hashMapColoringSeries)
	{
		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[arrGraphMockWiseData.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		double min_y = 0;
		double max_y = 0;
		for (int i = 0; i < arrGraphMockWiseData.size(); i++)
		{

			double[] array = new double[1];
			Double percentage = (Double.parseDouble(arrGraphMockWiseData.get(i)
					.getFloatMarksObtain()) / Double.parseDouble(arrGraphMockWiseData.get(i)
					.getIntTotalMarks())) * 100;

			DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
			percentage = Double.parseDouble(df.format(percentage));
			array[0] = percentage==0?dblDefualtValueSeries:percentage;
			if (min_y > array[0])
			{
				min_y = array[0];
			} else if (max_y < array[0])
			{
				max_y = array[0];
			}
			colors[i] = percentage==0?intDefultcolor:
					hashMapColoringSeries.get(arrGraphMockWiseData.get(i).getStrTestCode());
			if (arrGraphMockWiseData.get(i).getStrTestCode().length() > 5)
				attribute_name.add(arrGraphMockWiseData.get(i).getStrTestCode()
						.substring(0, 5));
			else
				attribute_name.add(arrGraphMockWiseData.get(i).getStrTestCode());

			values.add(array);
		}

		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}
	
	/**
	 * Same steps and fields as getParentTopicWiseValues: the stored topic percentage, rounded to
	 * one decimal, coloured by topic id and labelled by topic name cut to five characters.
	 */
	public GraphData getParentAllMonthTopicWiseValues(
			ArrayList<ParentGraphCommonBean> arrGraphParentSubjectWiseData,
			HashMap<String, Integer> hashMapColoringSeries)
	{
		ArrayList<double[]> values = new ArrayList<double[]>();
		int[] colors = new int[arrGraphParentSubjectWiseData.size()];
		ArrayList<String> attribute_name = new ArrayList<String>();
		double min_y = 0;
		double max_y = 0;
		for (int i = 0; i < arrGraphParentSubjectWiseData.size(); i++)
		{

			double[] array = new double[1];
			Double percentage = (Double.parseDouble(arrGraphParentSubjectWiseData.get(i)
					.getStrTopicPercentage()));

			DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
			percentage = Double.parseDouble(df.format(percentage));
			array[0] = percentage==0?dblDefualtValueSeries:percentage;
			if (min_y > array[0])
			{
				min_y = array[0];
			} else if (max_y < array[0])
			{
				max_y = array[0];
			}
			colors[i] = percentage==0?intDefultcolor:
					hashMapColoringSeries.get(arrGraphParentSubjectWiseData.get(i).getStrTopicID());
			if (arrGraphParentSubjectWiseData.get(i).getStrTopicName().length() > 5)
				attribute_name.add(arrGraphParentSubjectWiseData.get(i).getStrTopicName()
						.substring(0, 5));
			else
				attribute_name.add(arrGraphParentSubjectWiseData.get(i).getStrTopicName());

			values.add(array);
		}

		GraphData grph_data = new GraphData();
		grph_data.setColors(colors);
		grph_data.setValues(values);
		grph_data.setAttribute_name(attribute_name);
		grph_data.setMin_y(min_y);
		grph_data.setMax_y(max_y);
		return grph_data;

	}
	
}
