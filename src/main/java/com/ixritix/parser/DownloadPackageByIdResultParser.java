/*
 * Turns downloaded package data into local database rows for six record kinds: passages, question
 * answers, question bank entries, question images, question options and question-passage links.
 * Each kind has two parsers. One walks an org.json JSONArray that is already built; the other
 * streams the same array from a Gson JsonReader. Both fill an ArrayList of model objects and hand
 * the whole list to the matching insert method on Constants.DB_CONNECTOR in a single call. The
 * tree parsers drop only an element that fails, while the streaming parsers abandon the whole
 * batch on any error. StatusBufferRedaer separately pulls the Status text out of a one-object
 * status array.
 */
package com.ixritix.parser;

import android.content.Context;
import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.ixritix.collection.Passage;
import com.ixritix.collection.QuestionAnswer;
import com.ixritix.collection.QuestionBank;
import com.ixritix.collection.QuestionImage;
import com.ixritix.collection.QuestionOption;
import com.ixritix.collection.QuestionPassage;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadPackageByIdResultParser
{
	/**
	 * The context argument is ignored and instances hold no state, so one parser can serve any
	 * number of calls in any order.
	 */
	public DownloadPackageByIdResultParser(Context ctx)
	{

	}

	/**
	 * Builds Passage objects, stores them all with one insertPassageText call and returns the last
	 * IsActive flag it read, mapped to "1" or "0". It returns null when the array is empty or no
	 * element reached that key.
	 */
	public String passageParser(JSONArray json_arr_passage)
	{
		ArrayList<Passage> arrlstPassage = new ArrayList<Passage>();
		JSONObject objJSON;
		Passage objPassage;
		// Keeps the flag of the most recent element whose IsActive was read. An element that fails
		// earlier leaves the previous value. Example: with IsActive "True" followed by an element
		// missing Passage_id, the loop records "1", skips the second element and returns "1".
		String status = null;
		try
		{
			int size = json_arr_passage.length();
			for (int i = 0; i < size; i++)
			{
				try
				{
					// A missing key makes getString throw JSONException. Because add comes last,
					// the partly filled Passage is never stored, and the loop moves on to the next
					// index.
					objJSON = json_arr_passage.getJSONObject(i);
					objPassage = new Passage();
					objPassage.setPassageId(objJSON.getString("Passage_id"));
					objPassage.setPassageText(objJSON.getString("Passage_text"));
					status = objJSON.getString("IsActive");
					// The comparison ignores case, so "true", "TRUE" and "True" map to "1".
					// Anything else, including "1" itself, maps to "0".
					if (status.equalsIgnoreCase("true"))
					{
						status = "1";
					}
					else
					{
						status = "0";
					}
					objPassage.setIsActive(status);
					arrlstPassage.add(objPassage);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			// Reached once per call, after the loop. It runs even when every element was skipped,
			// in which case the insert receives an empty list.
			Constants.DB_CONNECTOR.insertPassageText(arrlstPassage);
		}
		catch (Exception e)
		{
			// Reached when the array itself is null, because length() then throws
			// NullPointerException, or when the insert fails. Status keeps whatever value the loop
			// reached and is still returned.
			e.printStackTrace();
			Log.e("statusParser of parser", ">>" + e.toString());
		}
		return status;
	}

	/**
	 * Streams the passage array, stores IsActive as "1" or "0" just as passageParser does, and
	 * inserts the list only after the closing bracket has been consumed.
	 */
	public String passageParserBufferReader(JsonReader jsonReader)
	{
		String status = null;
		try
		{
			ArrayList<Passage> arrlstPassage = new ArrayList<Passage>();

			// The reader must sit at the start of an array. It is not closed here, and on success
			// it is left just past the array's closing bracket.
			jsonReader.beginArray();
			while (jsonReader.hasNext())
			{
				Passage objPassage = new Passage();
				// Each nextName call consumes one key, so the checks below must match the incoming
				// key order exactly. A key out of place leaves its value unread, and the next
				// nextName or endObject throws, which aborts the whole batch before any insert.
				jsonReader.beginObject();
				// Fields are expected in a fixed order; unused ones are skipped
				if ((jsonReader.nextName().equals("Passage_id")))
				{
					objPassage.setPassageId(jsonReader.nextString());
				}
				if ((jsonReader.nextName().equals("Passage_text")))
				{
					objPassage.setPassageText(jsonReader.nextString());
				}
				if ((jsonReader.nextName().equals("CreatedDate")))
				{
					jsonReader.nextString();
				}
				if ((jsonReader.nextName().equals("CreatedBy")))
				{
					jsonReader.nextString();
				}
				if(jsonReader.nextName().equals("ModifiedDate"))
				{
					jsonReader.nextString();
				}
				if(jsonReader.nextName().equals("ModifiedBy"))
				{
					jsonReader.nextString();
				}
				if ((jsonReader.nextName().equals("IsActive")))
				{
					// nextBoolean needs a JSON literal true or false. A quoted "true" throws
					// IllegalStateException.
					if (jsonReader.nextBoolean())
					{
						status = "1";
					}
					else
					{
						status = "0";
					}
					objPassage.setIsActive(status);
				}

				arrlstPassage.add(objPassage);
				// endObject throws if the object holds any key after IsActive, so an extra
				// trailing key also aborts the batch.
				jsonReader.endObject();

			}
			jsonReader.endArray();
			// Reached only when every element parsed without error; a failure on any element means
			// no passage from this call is inserted.
			Constants.DB_CONNECTOR.insertPassageText(arrlstPassage);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e("Exception in DownloadPackageByIdResultParser class in  passageParserBufferReader", "" + e);
		}
		// Returns the last passage's flag as "1" or "0", or null when the array is empty.
		return status;
	}

	/**
	 * Follows the same element-by-element pattern as passageParser, but IsActive is stored and
	 * returned exactly as getString yields it, with no mapping to "1" or "0".
	 */
	public String questionAnswerParser(JSONArray json_arr_question_answer)
	{
		ArrayList<QuestionAnswer> arrlstQuestionAnswer = new ArrayList<QuestionAnswer>();
		JSONObject objJSON = null;
		QuestionAnswer objQuestionAnswer = null;
		String status = null;
		try
		{
			int size = json_arr_question_answer.length();
			for (int i = 0; i < size; i++)
			{
				try
				{
					objJSON = json_arr_question_answer.getJSONObject(i);
					objQuestionAnswer = new QuestionAnswer();
					objQuestionAnswer.setQuestion_ans_id(objJSON.getString("Question_ans_id"));
					objQuestionAnswer.setQuestion_id(objJSON.getString("Question_id"));
					objQuestionAnswer.setQuestion_option_id(objJSON.getString("Question_option_id"));
					status = objJSON.getString("IsActive");
					objQuestionAnswer.setIsActive(status);
					arrlstQuestionAnswer.add(objQuestionAnswer);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			// All answers that parsed go to the database in one insertQuestionAnswer call.
			Constants.DB_CONNECTOR.insertQuestionAnswer(arrlstQuestionAnswer);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.v("statusParser of parser", ">>" + e.toString());
		}
		return status;
	}

	/**
	 * Streams question answers in the order Question_ans_id, Question_id and Question_option_id,
	 * then four audit keys that are read and discarded, then IsActive. Nothing here assigns
	 * status, so the method returns null whether or not parsing succeeds.
	 */
	public String questionAnswerParserReder(JsonReader jsonReader)
	{
		String status = null;
		try
		{
			jsonReader.beginArray();
			ArrayList<QuestionAnswer> arrlstQuestionAnswer = new ArrayList<QuestionAnswer>();

			while (jsonReader.hasNext())
			{
				QuestionAnswer objQuestionAnswer = new QuestionAnswer();
				jsonReader.beginObject();

				if (jsonReader.nextName().equals("Question_ans_id"))
				{
					// nextString also accepts a JSON number and returns its text, so numeric ids
					// are stored as strings. A JSON null in any nextString slot throws and aborts
					// the batch.
					objQuestionAnswer.setQuestion_ans_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Question_id"))
				{
					objQuestionAnswer.setQuestion_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Question_option_id"))
				{
					objQuestionAnswer.setQuestion_option_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("CreatedDate"))
				{
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("CreatedBy"))
				{
					jsonReader.nextString();
				}
				if(jsonReader.nextName().equals("ModifiedDate"))
				{
					jsonReader.nextString();
				}
				if(jsonReader.nextName().equals("ModifiedBy"))
				{
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("IsActive"))
				{
					// String concatenation stores the boolean as "true" or "false", not the
					// "1"/"0" used for passages.
					objQuestionAnswer.setIsActive("" + jsonReader.nextBoolean());
				}
				arrlstQuestionAnswer.add(objQuestionAnswer);
				jsonReader.endObject();
			}
			jsonReader.endArray();

			Constants.DB_CONNECTOR.insertQuestionAnswer(arrlstQuestionAnswer);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e("Exception in DownloadPackageByIdResultParser class in  questionAnswerParserReder", "" + e);
		}
		return status;
	}

	/**
	 * Tree parser for question bank rows. An element is kept only if all 15 keys read below are
	 * present, in any order.
	 */
	public String questionBankParser(JSONArray json_arr_question_bank)
	{
		ArrayList<QuestionBank> arrlstQuestionBank = new ArrayList<QuestionBank>();
		JSONObject objJSON = null;
		QuestionBank objQuestionBank = null;
		String status = null;
		try
		{
			int size = json_arr_question_bank.length();
			for (int i = 0; i < size; i++)
			{
				try
				{
					objJSON = json_arr_question_bank.getJSONObject(i);
					objQuestionBank = new QuestionBank();
					objQuestionBank.setComplexity_id(objJSON.getString("Complexity_id"));
					objQuestionBank.setExam_Pattern_id(objJSON.getString("Exam_Pattern_id"));
					objQuestionBank.setGrade_id(objJSON.getString("Grade_id"));
					// Status is taken before the remaining keys are read. If Language_id or any
					// later key is missing, the element is dropped, but the returned status
					// already reflects its IsActive value.
					status = objJSON.getString("IsActive");
					objQuestionBank.setIsActive(status);
					objQuestionBank.setLanguage_id(objJSON.getString("Language_id"));
					objQuestionBank.setQuestion_id(objJSON.getString("Question_id"));
					objQuestionBank.setQuestion_text(objJSON.getString("Question_text"));
					objQuestionBank.setQuestion_type_id(objJSON.getString("Question_type_id"));
					objQuestionBank.setStatus_id(objJSON.getString("Status_id"));
					objQuestionBank.setSubject_grp_id(objJSON.getString("Subject_grp_id"));
					objQuestionBank.setSubject_id(objJSON.getString("Subject_id"));
					objQuestionBank.setSubscriber_id(objJSON.getString("Subscriber_id"));
					objQuestionBank.setTag(objJSON.getString("Tag"));
					objQuestionBank.setTopic_id(objJSON.getString("Topic_id"));
					objQuestionBank.setQuestionSolution(objJSON.getString("QuestionSolution"));

					arrlstQuestionBank.add(objQuestionBank);

				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			// Reached once per call, after the loop; the single insert receives only the elements
			// that had every key.
			Constants.DB_CONNECTOR.insertQuestionBank(arrlstQuestionBank);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.v("statusParser of parser", ">>" + e.toString());
		}
		return status;
	}

	/**
	 * Streams question bank rows and expects exactly 21 keys in the order checked below. Nothing
	 * assigns status, so the method always returns null.
	 */
	public String questionBankParserReader(JsonReader jsonReader)
	{
		String status = null;
		try
		{

			jsonReader.beginArray();
			ArrayList<QuestionBank> arrlstQuestionBank = new ArrayList<QuestionBank>();

			while (jsonReader.hasNext())
			{
				QuestionBank objQuestionBank = new QuestionBank();
				jsonReader.beginObject();
				if (jsonReader.nextName().equals("Question_id"))
				{
					objQuestionBank.setQuestion_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Question_text"))
				{
					objQuestionBank.setQuestion_text(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Question_type_id"))
				{
					objQuestionBank.setQuestion_type_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Subject_grp_id"))
				{
					objQuestionBank.setSubject_grp_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Subject_id"))
				{
					objQuestionBank.setSubject_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Topic_id"))
				{
					objQuestionBank.setTopic_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Complexity_id"))
				{
					objQuestionBank.setComplexity_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Grade_id"))
				{
					objQuestionBank.setGrade_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Exam_Pattern_id"))
				{
					objQuestionBank.setExam_Pattern_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Status_id"))
				{
					objQuestionBank.setStatus_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Subscriber_id"))
				{
					objQuestionBank.setSubscriber_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Tag"))
				{
					objQuestionBank.setTag(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Language_id"))
				{
					objQuestionBank.setLanguage_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("CreatedDate"))
				{
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("CreatedBy"))
				{
					jsonReader.nextString();
				}
				if(jsonReader.nextName().equals("ModifiedDate"))
				{
					jsonReader.nextString();
				}
				if(jsonReader.nextName().equals("ModifiedBy"))
				{
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("IsActive"))
				{
					objQuestionBank.setIsActive("" + jsonReader.nextBoolean());
				}
				if (jsonReader.nextName().equals("QuestionSolution"))
				{
					objQuestionBank.setQuestionSolution(jsonReader.nextString());
				}
				// Year_id and SNo are read only to move past them; as nextString slots they may
				// hold strings or numbers but not null.
				if(jsonReader.nextName().equals("Year_id"))
				{
					jsonReader.nextString();
				}
				if(jsonReader.nextName().equals("SNo"))
				{
					jsonReader.nextString();
				}

				arrlstQuestionBank.add(objQuestionBank);
				jsonReader.endObject();
			}
			jsonReader.endArray();

			// Runs only after all 21 keys of every object matched; one bad object leaves the whole
			// batch uninserted.
			Constants.DB_CONNECTOR.insertQuestionBank(arrlstQuestionBank);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e("Exception in DownloadPackageByIdResultParser class in  questionBankParserReader", "" + e);
		}
		return status;
	}

	/**
	 * Tree parser for question images. IsActive is stored and returned as getString yields it, and
	 * an element missing any of its four keys is skipped.
	 */
	public String QuestionImageParser(JSONArray json_arr_question_image)
	{
		ArrayList<QuestionImage> arrlstQuestionImage = new ArrayList<QuestionImage>();
		JSONObject objJSON = null;
		QuestionImage objQuestionImage = null;
		String status = null;
		try
		{
			int size = json_arr_question_image.length();
			for (int i = 0; i < size; i++)
			{
				try
				{
					objJSON = json_arr_question_image.getJSONObject(i);
					objQuestionImage = new QuestionImage();
					objQuestionImage.setQuestion_id(objJSON.getString("Question_id"));
					objQuestionImage.setQuestion_image_id(objJSON.getString("Question_image_id"));
					objQuestionImage.setQuestion_image_url(objJSON.getString("Question_image_url"));
					status = objJSON.getString("IsActive");
					objQuestionImage.setIsActive(status);
					arrlstQuestionImage.add(objQuestionImage);

				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			// Receives every image element that parsed, in array order, in a single insert.
			Constants.DB_CONNECTOR.insertQuestionImage(arrlstQuestionImage);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.v("statusParser of parser", ">>" + e.toString());
		}
		return status;
	}

	/**
	 * Streams question images whose eight keys must arrive in alphabetical order, so IsActive
	 * comes third and the audit keys are interleaved with it. Returns the last image's flag as
	 * "true" or "false", or null for an empty array.
	 */
	public String QuestionImageParserReader(JsonReader jsonReader)
	{
		String status = null;
		try
		{

			jsonReader.beginArray();

			ArrayList<QuestionImage> arrlstQuestionImage = new ArrayList<QuestionImage>();
			while (jsonReader.hasNext())
			{
				QuestionImage objQuestionImage = new QuestionImage();
				jsonReader.beginObject();
				if (jsonReader.nextName().equals("CreatedBy"))
				{
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("CreatedDate"))
				{
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("IsActive"))
				{
					// Status is overwritten for each image, so only the last object's flag
					// survives to the return.
					status = "" + jsonReader.nextBoolean();
					objQuestionImage.setIsActive(status);
				}
				if (jsonReader.nextName().equals("ModifiedBy"))
				{
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("ModifiedDate"))
				{
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("Question_id"))
				{
					objQuestionImage.setQuestion_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Question_image_id"))
				{
					objQuestionImage.setQuestion_image_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Question_image_url"))
				{
					objQuestionImage.setQuestion_image_url(jsonReader.nextString());
				}
				arrlstQuestionImage.add(objQuestionImage);
				jsonReader.endObject();
			}
			jsonReader.endArray();
			Constants.DB_CONNECTOR.insertQuestionImage(arrlstQuestionImage);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e("Exception in DownloadPackageByIdResultParser class in  QuestionImageParserReader", "" + e);
		}
		return status;
	}

	/**
	 * Tree parser for question options. Option_image_url is read first, so an element lacking that
	 * key is skipped before any other field is set.
	 */
	public String QuestionOptionParser(JSONArray json_arr_question_option)
	{
		ArrayList<QuestionOption> arrlstQuestionOption = new ArrayList<QuestionOption>();
		JSONObject objJSON = null;
		QuestionOption objQuestionOption = null;
		String status = null;
		try
		{
			int size = json_arr_question_option.length();
			for (int i = 0; i < size; i++)
			{
				try
				{
					objJSON = json_arr_question_option.getJSONObject(i);
					objQuestionOption = new QuestionOption();
					objQuestionOption.setOption_image_url(objJSON.getString("Option_image_url"));
					objQuestionOption.setOption_seq_id(objJSON.getString("Option_seq_id"));
					objQuestionOption.setOption_text(objJSON.getString("Option_text"));
					objQuestionOption.setQuestion_id(objJSON.getString("Question_id"));
					objQuestionOption.setQuestion_option_id(objJSON.getString("Question_option_id"));
					status = objJSON.getString("IsActive");
					objQuestionOption.setIsActive(status);
					arrlstQuestionOption.add(objQuestionOption);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			// Receives only the options that had all six keys, in one call.
			Constants.DB_CONNECTOR.insertQuestionOptions(arrlstQuestionOption);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.v("statusParser of parser", ">>" + e.toString());
		}
		return status;
	}

	/**
	 * Streams options in a ten-key order that puts IsActive ninth and Option_image_url last.
	 * Returns the last option's flag as "true" or "false".
	 */
	public String QuestionOptionParserReader(JsonReader jsonReader)
	{
		String status = null;
		try
		{
			jsonReader.beginArray();
			ArrayList<QuestionOption> arrlstQuestionOption = new ArrayList<QuestionOption>();
			while (jsonReader.hasNext())
			{
				QuestionOption objQuestionOption = new QuestionOption();

				jsonReader.beginObject();
				if (jsonReader.nextName().equals("Question_option_id"))
				{
					objQuestionOption.setQuestion_option_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Question_id"))
				{
					objQuestionOption.setQuestion_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Option_seq_id"))
				{
					objQuestionOption.setOption_seq_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Option_text"))
				{
					objQuestionOption.setOption_text(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("CreatedDate"))
				{
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("CreatedBy"))
				{
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("ModifiedDate"))
				{
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("ModifiedBy"))
				{
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("IsActive"))
				{
					status = "" + jsonReader.nextBoolean();
					objQuestionOption.setIsActive(status);
				}
				if (jsonReader.nextName().equals("Option_image_url"))
				{
					// An option whose image URL is a JSON null throws here, which aborts the whole
					// batch.
					objQuestionOption.setOption_image_url("" + jsonReader.nextString());
				}
				arrlstQuestionOption.add(objQuestionOption);
				jsonReader.endObject();
			}
			jsonReader.endArray();

			Constants.DB_CONNECTOR.insertQuestionOptions(arrlstQuestionOption);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e("Exception in DownloadPackageByIdResultParser class in  QuestionOptionParserReader", "" + e);
		}
		return status;
	}

	/**
	 * Tree parser for the links between passages and questions. It follows the same
	 * skip-on-missing-key rule and returns IsActive as given.
	 */
	public String QuestionPassageParser(JSONArray json_arr_question_passage)
	{
		ArrayList<QuestionPassage> arrlstQusetionPassage = new ArrayList<QuestionPassage>();
		JSONObject objJSON = null;
		QuestionPassage objQuestionPassage = null;
		String status = null;
		try
		{
			int size = json_arr_question_passage.length();
			for (int i = 0; i < size; i++)
			{
				try
				{
					objJSON = json_arr_question_passage.getJSONObject(i);
					objQuestionPassage = new QuestionPassage();
					objQuestionPassage.setPassage_Question_id(objJSON.getString("Passage_Question_id"));
					objQuestionPassage.setPassage_id(objJSON.getString("Passage_id"));
					objQuestionPassage.setQuestion_id(objJSON.getString("Question_id"));
					status = objJSON.getString("IsActive");
					objQuestionPassage.setIsActive(status);
					arrlstQusetionPassage.add(objQuestionPassage);

				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			// All links that parsed are stored with one insertQuestionPassage call.
			Constants.DB_CONNECTOR.insertQuestionPassage(arrlstQusetionPassage);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.v("statusParser of parser", ">>" + e.toString());
		}
		return status;
	}

	/**
	 * Streams the links in the order Passage_Question_id, Passage_id and Question_id, then four
	 * audit keys, then IsActive. Returns the last link's flag as "true" or "false", or null for an
	 * empty array.
	 */
	public String QuestionPassageParserReader(JsonReader jsonReader)
	{
		String status = null;
		try
		{
			jsonReader.beginArray();
			ArrayList<QuestionPassage> arrlstQusetionPassage = new ArrayList<QuestionPassage>();

			while (jsonReader.hasNext())
			{
				QuestionPassage objQuestionPassage = new QuestionPassage();
				jsonReader.beginObject();

				if (jsonReader.nextName().equals("Passage_Question_id"))
				{
					objQuestionPassage.setPassage_Question_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Passage_id"))
				{
					objQuestionPassage.setPassage_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Question_id"))
				{
					objQuestionPassage.setQuestion_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("CreatedDate"))
				{
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("CreatedBy"))
				{
					jsonReader.nextString();
				}
				if(jsonReader.nextName().equals("ModifiedDate"))
				{
					jsonReader.nextString();
				}
				if(jsonReader.nextName().equals("ModifiedBy"))
				{
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("IsActive"))
				{
					status = "" + jsonReader.nextBoolean();
					objQuestionPassage.setIsActive(status);
				}
				arrlstQusetionPassage.add(objQuestionPassage);
				jsonReader.endObject();
			}
			jsonReader.endArray();
			// As in the other streaming parsers, the insert runs only after endArray succeeds.
			Constants.DB_CONNECTOR.insertQuestionPassage(arrlstQusetionPassage);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e("Exception in DownloadPackageByIdResultParser class in  QuestionPassageParserReader", "" + e);
		}
		return status;
	}

	/**
	 * Reads the status array that accompanies a download and returns its Status text. It returns
	 * null when reading fails before that key. The catch is empty, so no error is logged.
	 */
	public String StatusBufferRedaer(JsonReader jsonReader)
	{
		String status = null;
		try
		{
			// Only the first status object of the array is read
			jsonReader.beginArray();
			// The result of hasNext is not checked. On an empty array beginObject throws, and the
			// method returns null.
			jsonReader.hasNext();
			jsonReader.beginObject();
			// Message and RecordCount are consumed only to reach Status. RecordCount goes through
			// nextString, so a numeric value is accepted.
			if (jsonReader.nextName().equals("Message"))
			{
				jsonReader.nextString();

			}
			if (jsonReader.nextName().equals("RecordCount"))
			{
				jsonReader.nextString();
			}
			if (jsonReader.nextName().equals("Status"))
			{
				// Status is set before endObject and endArray run. If the object has extra keys or
				// the array holds a second object, the exception is swallowed and the Status text
				// is still returned.
				status = "" + jsonReader.nextString();
			}
			jsonReader.endObject();
			jsonReader.endArray();
		}
		catch (Exception e)
		{
		}
		return status;
	}
}
