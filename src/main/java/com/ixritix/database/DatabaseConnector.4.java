package com.ixritix.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixritix.collection.Package;
import com.ixritix.collection.Student;
import com.ixritix.collection.Subject;
import com.ixritix.comman.Constants;
import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class DatabaseConnector {
    private SQLiteDatabase database=null;

    /**
     * Get package by grade-ID and exam pattern-Id
     */
    public ArrayList<Package> getPackageByGradeIdAndExamPAtternId(
            String exam_Pattern_id, String gradeId,String yearId,String isCustom,String isSample,String limit,String StudentId,int relevance)
    {

        ArrayList<Package> arrlstPackage=new ArrayList<Package>();
        try {

            String orderwise=null;
            ArrayList<String>arrlstSelectionArgs=new ArrayList<String>();
            // The first three arguments bind the fixed Status, isCustom and IsSample placeholders.
            // Each optional filter below must append its clause and its argument together to keep
            // the order aligned.
            arrlstSelectionArgs.add("true");
            arrlstSelectionArgs.add(""+isCustom);
            arrlstSelectionArgs.add(""+isSample);

            String selection = "Status = ? and isCustom = ? and IsSample = ? ";
            // Only in Parent mode is the text "null" treated as no grade. Other modes filter on
            // any non-null grade string, including "null".
            if(Constants.UserMode.equalsIgnoreCase("Parent"))
            {
                 if(gradeId!=null&&!gradeId.equalsIgnoreCase("null")) {
                     selection = selection + "and Grade_id = ? ";
                     arrlstSelectionArgs.add(gradeId);
                 }

            }
            else
            {
                if (gradeId != null) {
                    selection = selection + "and Grade_id = ? ";
                    arrlstSelectionArgs.add(gradeId);
                }
            }
            // An exam pattern of "-1", or a year or student id of "null" in any case, switches
            // that filter off.
            if(!exam_Pattern_id.equals("-1"))
            {
                if (selection != null) {
                    selection = selection +  "and Exam_Pattern_id = ?";
                }
                arrlstSelectionArgs.add(exam_Pattern_id);

            }
            if (!yearId.equalsIgnoreCase("null"))
            {

                if (selection != null) {
                    selection = selection + "and Year_id = ?";
                }
                arrlstSelectionArgs.add(yearId);

            }
            if (!StudentId.equalsIgnoreCase("null"))
            {

                if (selection != null) {

                    // Passing a student id hides packages that student already has in
                    // tbl_Student_packages.
                    selection = selection + "and Package_id Not in (select Package_id from tbl_Student_packages where Student_id= ? )";
                }
                arrlstSelectionArgs.add(StudentId);

            }
            // A value of 1 sorts by rating count and 2 by download count. Any other value leaves
            // orderwise null, so no ORDER BY is sent and row order is not defined.
            switch (relevance)
            {
                case 0:
                    break;
                case 1:
                    orderwise="RatingCount desc";
                    break;
                case 2:
                    orderwise="DownloadCount desc";
                    break;
            }
            String[]argsArr=null;
            if(arrlstSelectionArgs.size()>0)
            {
                argsArr=arrlstSelectionArgs.toArray(new String[arrlstSelectionArgs.size()]);
            }
            // limit goes straight into the LIMIT clause, and null returns every match. For
            // example, Parent mode with grade "null", pattern "-1", year "null" and student "null"
            // binds only "true", isCustom and isSample.
            Cursor cursor = database.query("tbl_Package", null, selection, argsArr, null, null, orderwise, limit);
            int rowCounts = cursor.getCount();
            if(rowCounts>0)
            {
                // here we are running the loop to travel until the End of cursor and row.
                if (cursor.moveToFirst()) {
                    do {
                        Package  objPackage = new Package();
                        objPackage.setApproveDate(cursor.getString(
                                cursor.getColumnIndex("Approve_date")));
                        objPackage.setCompanyName(cursor.getString(
                                cursor.getColumnIndex("Company_name")));
                        objPackage.setExamPatternId(cursor.getString(
                                cursor.getColumnIndex("Exam_Pattern_id")));
                        objPackage.setGradeId(cursor.getString(
                                cursor.getColumnIndex("Grade_id")));
                        objPackage.setStatus(cursor.getString(
                                cursor.getColumnIndex("Status")));
                        objPackage.setPackDescription(cursor.getString(
                                cursor.getColumnIndex("Pack_description")));
                        objPackage.setPackageImage(cursor.getString(
                                cursor.getColumnIndex("PackageImage")));
                        objPackage.setPackageCode(cursor.getString(
                                cursor.getColumnIndex("Package_code")));
                        objPackage.setPackageId(cursor.getString(
                                cursor.getColumnIndex("Package_id")));
                        objPackage.setRewardPoints(cursor.getString(
                                cursor.getColumnIndex("RewardPoints")));
                        objPackage.setPrice(cursor.getString(
                                cursor.getColumnIndex("Price")));
                        objPackage.setRating(cursor.getString(
                                cursor.getColumnIndex("RatingCount")));
                        objPackage.setReviews(cursor.getString(
                                cursor.getColumnIndex("ReviewsCount")));
                        objPackage.setSubjectId(cursor.getString(
                                cursor.getColumnIndex("Subject_id")));
                        objPackage.setSubscriberId(cursor.getString(
                                cursor.getColumnIndex("Subscriber_id")));
                        objPackage.setTotalRating(cursor.getString(
                                cursor.getColumnIndex("TotalRating")));
                        objPackage.setValid_till(cursor.getString(
                                cursor.getColumnIndex("Validity")));
                        objPackage.setUserImageURl(cursor.getString(
                                cursor.getColumnIndex("SubscriberImage")));
                        objPackage.setIsDownload(cursor.getInt(
                                cursor.getColumnIndex("isDownloaded")));
                        objPackage.setYearId(cursor.getString(
                                cursor.getColumnIndex("Year_id")));
                        objPackage.setSamplePackageId(
                                cursor.getString(
                                cursor.getColumnIndex("Sample_package_id")));
                        objPackage.setPackageDetailUrl(cursor.getString(
                                  cursor.getColumnIndex("PackageDetailUrl")
                        ));
                        objPackage.setPackage_Zip_Url(cursor.getString(
                                  cursor.getColumnIndex("Package_Zip_Url")
                        ));

                        arrlstPackage.add(objPackage);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            // An exception, for instance from a column that tbl_Package lacks, ends the read
            // early, and the rows built before it are still returned.
            e.printStackTrace();
        }
        return arrlstPackage;
    }

    /**
     * for only those package which are purchase by student
     */
    public ArrayList<Package> getPurchasePackagebySelection(
            String exam_Pattern_id, String gradeId,String yearId,String studentId,String isCustom)
    {
        ArrayList<Package> arrlstPackage=new ArrayList<Package>();
        try {

            String selection=null;
            ArrayList<String>arrlstSelectionArgs=new ArrayList<String>();
            // These three bind the placeholders in the fixed part of the SQL below (Status,
            // isCustom, Student_id). That part comes before the optional filters, so they must
            // stay first and in this order.
            arrlstSelectionArgs.add("true");
            arrlstSelectionArgs.add(""+isCustom);
            arrlstSelectionArgs.add(studentId);
            if (gradeId != null) {
                // Whichever filter comes first starts the selection without a leading "and",
                // because the fixed SQL adds the joining " and ".
                selection = "Grade_id = ? ";
                arrlstSelectionArgs.add(gradeId);
            }
            if(!exam_Pattern_id.equals("-1"))
            {

                if(selection!=null)
                {
                    selection=selection+"and Exam_Pattern_id = ?";
                }
                else
                {
                    selection=" Exam_Pattern_id = ?";
                }
                arrlstSelectionArgs.add(exam_Pattern_id);
            }
            if (!yearId.equalsIgnoreCase("null"))
            {

                if(selection!=null)
                    selection=selection + "and Year_id = ?";
                else
                    selection=" Year_id = ?";
                arrlstSelectionArgs.add(yearId);
            }
            String[]argsArr=null;
            if(arrlstSelectionArgs.size()>0)
            {
                argsArr=arrlstSelectionArgs.toArray(new String[arrlstSelectionArgs.size()]);
            }
            // The join keeps only packages linked to this student in tbl_Student_packages, with
            // the newest Download_date first.
            String sql="SELECT * FROM tbl_Package a,tbl_Student_packages b where " +
                    " Status= ? and isCustom=? and b.Package_id=a.Package_id and b.Student_id=? ";

            if(selection!=null)
            {
                sql=sql+" and "+selection;
            }
            sql=sql+"order by Download_date desc";
            Cursor cursor = database.rawQuery(sql,argsArr);
            int rowCounts = cursor.getCount();
            if(rowCounts>0)
            {
                // here we are running the loop to travel until the End of cursor and row.
                if (cursor.moveToFirst()) {
                    do {


                        Package objPackage = new Package();
                        objPackage.setApproveDate(cursor.getString(
                                cursor.getColumnIndex("Approve_date")));
                        objPackage.setIsCustom(cursor.getString(
                                cursor.getColumnIndex("isCustom")));
                        objPackage.setCompanyName(cursor.getString(
                                cursor.getColumnIndex("Company_name")));
                        objPackage.setExamPatternId(cursor.getString(
                                cursor.getColumnIndex("Exam_Pattern_id")));
                        objPackage.setGradeId(cursor.getString(
                                cursor.getColumnIndex("Grade_id")));
                        objPackage.setStatus(cursor.getString(
                                cursor.getColumnIndex("Status")));
                        objPackage.setPackDescription(cursor.getString(
                                cursor.getColumnIndex("Pack_description")));
                        objPackage.setPackageImage(cursor.getString(
                                cursor.getColumnIndex("PackageImage")));
                        objPackage.setPackageCode(cursor.getString(
                                cursor.getColumnIndex("Package_code")));
                        objPackage.setPackageId(cursor.getString(
                                cursor.getColumnIndex("Package_id")));
                        objPackage.setRewardPoints(cursor.getString(
                                cursor.getColumnIndex("RewardPoints")));
                        objPackage.setPrice(cursor.getString(
                                cursor.getColumnIndex("Price")));
                        objPackage.setRating(cursor.getString(
                                cursor.getColumnIndex("RatingCount")));
                        objPackage.setReviews(cursor.getString(
                                cursor.getColumnIndex("ReviewsCount")));
                        objPackage.setSubjectId(cursor.getString(
                                cursor.getColumnIndex("Subject_id")));
                        objPackage.setSubscriberId(cursor.getString(
                                cursor.getColumnIndex("Subscriber_id")));
                        objPackage.setTotalRating(cursor.getString(
                                cursor.getColumnIndex("TotalRating")));
                        objPackage.setValid_till(cursor.getString(
                                cursor.getColumnIndex("Validity")));
                        objPackage.setUserImageURl(cursor.getString(
                                cursor.getColumnIndex("SubscriberImage")));
                        objPackage.setIsDownload(cursor.getInt(
                                cursor.getColumnIndex("isDownloaded")));
                        objPackage.setYearId(cursor.getString(
                                cursor.getColumnIndex("Year_id")));
                        objPackage.setPackageDetailUrl(cursor.getString(
                                  cursor.getColumnIndex("PackageDetailUrl")
                        ));
                        objPackage.setPackage_Zip_Url(cursor.getString(
                                  cursor.getColumnIndex("Package_Zip_Url")
                        ));

                        arrlstPackage.add(objPackage);
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            // On failure the rows read so far are returned.
            e.printStackTrace();
            Log.e("Exception in getPurchasePackagebySelection method" +
                    " of datahelper ", ""+e);
        }
        return arrlstPackage;
    }
    /**
     * now check studentid is avail or not
     */
    public boolean studentIdIsAvailable(String studentId)
    {
        boolean result=false;
        Cursor cursor=null;

        // True when at least one row has this id. Unlike the list queries, errors are not caught
        // here and reach the caller.
        cursor=database.query("tbl_Student", null, "Student_id = ? "
                , new String[]{studentId}, null, null,null);
        if(cursor!=null)
        {
            if(cursor.getCount()>0)
                result=true;
        }


        return result;
    }
    /**
     * now check  package is avail or not
     */
    public boolean getIsPackageAvailable(String packageId)
    {
        boolean result=false;
        Cursor cursor=null;

        // True when at least one package row has this id. Errors reach the caller.
        cursor=database.query("tbl_Package", null, "Package_id = ? "
                , new String[]{packageId}, null, null,null);
        if(cursor!=null)
        {
            if(cursor.getCount()>0)
                result=true;
        }


        return result;
    }

    /**
     * check whether the mock test result of this student is synced
     */
    public boolean getIsMockTstISSync(String mock_test_Id,String StudentID)
    {

        try {
            Cursor cursor=null;
            cursor=database.query("tbl_Mock_Test_Results",
                    new String[]{"isSync"}, "Mock_Test_id = ? and Student_id = ?"
                    , new String[]{mock_test_Id,StudentID}, null, null,null);
            if(cursor.getCount()>0&&cursor.moveToFirst())
            {
                // Only the first matching row is checked, and only the exact text "1" counts as
                // synced. A NULL isSync throws, is caught and gives false, as does having no row.
                if(cursor.getString(cursor.getColumnIndex("isSync")).equals("1"))
                {
                    return true;
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;

    }


    /**
     * check package is already download  by this student or not
     */
    public boolean getIsPackageDownloaded(String studentId,String packageId)
    {
        boolean result=false;
        Cursor cursor=null;

        // True when the student has any row for this package in tbl_Student_packages. Errors reach
        // the caller.
        cursor=database.query("tbl_Student_packages", null, "Student_id = ? and Package_id = ? "
                , new String[]{studentId,packageId}, null, null,null);
        if(cursor!=null)
        {
            if(cursor.getCount()>0)
                result=true;
        }


        return result;
    }
   
    /**
     * update the studentrecord
     */
    public boolean updateStudentRecord(Student student)
    {
        boolean update=false;
        try {
            ContentValues values = new ContentValues();
            values.put("Student_id",student.getStudentId());
            values.put("Fname",student.getFname());
            values.put("Lname",student.getLname());
            values.put("Email",student.getEmail());
            values.put("Password",student.getPassword());

            values.put("Phone",student.getPhone());

            values.put("Country",student.getCountry());
             values.put("City",student.getCity());
            values.put("Grade_id",student.getGradeId());
            values.put("Exam_Pattern_id",student.getExamPatternId());
            values.put("Total_credit_points",student.getTotalCreditPoints());
            values.put("Total_reward_points",student.getTotalRewardPoints());
            values.put("Parent_id",student.getParentId());
            values.put("isGuest",student.getIsGuest());
            values.put("Country",student.getCountry());
            values.put("Age_group_id",student.getAgeGroupId());
            values.put("Subscriber_id",student.getSubsCriberUserId());


            String whereClause=" Student_id = ? ";
            // Returns true when at least one row with this Student_id changed. No matching row, or
            // any exception, gives false with nothing logged.
            int row=database.update("tbl_Student", values,
                    whereClause, new String[]{student.getStudentId()});
            if(row!=0)
                update=true;




        } catch (Exception e) {

        }
        return update;
    }
    /**
     * get the company list for the filter
     */
    public ArrayList<Package> getCompanyName(String gradeId, String examPatternId)
    {
        ArrayList<Package>arrlstPackage=new ArrayList<Package>();
        try
        {


            // Any failure here, including a missing student record or subscriber text, is caught,
            // and the method returns the companies read so far.
            Student objStudent=getStudentRecord(Constants.STUDENTID);
            // remove [] and split the list into the individual ids
            String subscriber_ids =objStudent.getSubsCriberUserId().replace("[", "").
                    replace("]", "");
            ArrayList<String> subscriberIdList=new ArrayList<String>();
            // check user is blank or not
            if(subscriber_ids.equalsIgnoreCase(""))
                subscriberIdList.add("");
            else
            {
                for(String part : subscriber_ids.split(","))
                {
                    String id=part.trim();
                    // An id may arrive wrapped in double quotes, so one surrounding pair is
                    // stripped. For example, the text ["S1", "S2"] becomes S1 and S2, while a lone
                    // quote character is kept as it is.
                    if(id.length()>=2&&id.startsWith("\"")&&id.endsWith("\""))
                        id=id.substring(1,id.length()-1);
                    subscriberIdList.add(id);
                }
            }
            StringBuilder placeholders=new StringBuilder();
            ArrayList<String> queryArgs=new ArrayList<String>();
            // Argument order must follow the placeholders: the exam pattern for the first SELECT,
            // then one value per subscriber id, then the exam pattern again for the second SELECT.
            // For two ids that is four arguments.
            queryArgs.add(String.valueOf(examPatternId));
            for(int k=0;k<subscriberIdList.size();k++)
            {
                if(k>0)
                    placeholders.append(",");
                placeholders.append("?");
                queryArgs.add(subscriberIdList.get(k));
            }
            queryArgs.add(String.valueOf(examPatternId));
                /**
                 *   Display those subscriber having atleast one approverd(Public) package
                 */
            String sql="SELECT DISTINCT a.UserID , a.Company_name FROM tbl_Subscriber AS a , " +
                        "tbl_SubscriberAndExamPattern AS b WHERE upper ( b . SubscriberUserID ) =" +
                        " upper ( a.UserID ) AND upper ( Exam_Pattern_id ) = upper ( ? "
                        + ") AND b . PublishedCount > 0 " +
                                                    " and SubscriberStatus='Public'"+
                          " UNION ALL SELECT a.UserID , a.Company_name FROM tbl_Subscriber AS a , "+
                        "tbl_SubscriberAndExamPattern AS b WHERE upper ( b . SubscriberUserID ) IN ( "+ placeholders +" ) AND upper ( Exam_Pattern_id ) = ? " +
                        "AND b . ApprovedCount + b . PublishedCount > 0 ORDER BY a.Company_name";


            Cursor cursor = database.rawQuery(sql,queryArgs.toArray(new String[queryArgs.size()]));
            int i=cursor.getCount();
            Log.v("cyrser ","count   "+i);
            if(i>0)
            {
                // here we are running the loop to travel until
                // the End of cursor and row.
                if (cursor.moveToFirst()) {
                    do {
                        Package objPackage=new Package();
                        Log.v("cusrer . get string index 0",""+cursor.getString(0));
                        Log.v("cusrer . get string index 1",""+cursor.getString(1));
                        // Values are read by position, so column 0 must stay UserID and column 1
                        // Company_name in both SELECTs.
                        objPackage.setCompanyName(cursor.getString(1));

                        objPackage.setSubscriberId(cursor.getString(0));

                        arrlstPackage.add(objPackage);
                    } while (cursor.moveToNext());
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return arrlstPackage;
    }
    public ArrayList<Subject> getSubjectNameSeeAll(String exam_pattern_id) {
        ArrayList<Subject> arrlstSubject = new ArrayList<Subject>();

        // Only active subjects whose group is mapped to this exam pattern in tbl_Pattern_Grade are
        // returned. Errors are not caught here.
        Cursor cursor = database.rawQuery("SELECT Subject_id,Subject_name,Subject_grp_id,Subject_code,Status " +
                "FROM tbl_Subject where Status = 'true' and Subject_grp_id in (Select Subject_grp_id from tbl_Pattern_Grade where Exam_pattern_id = ?)",
        /**
         * Display those subject which related only thos exam pattern
        */
                new String[]{exam_pattern_id});
        int i = cursor.getCount();
        if (i > 0) {
            // here we are running the loop to travel until the End of cursor and row.
            if (cursor.moveToFirst()) {
                do {
                    Subject objSubject = new Subject();
                    objSubject.setSubjectId(cursor.getString(cursor.getColumnIndex("Subject_id")));
                    objSubject.setSubjectName(cursor.getString(cursor.getColumnIndex("Subject_name")));

                    arrlstSubject.add(objSubject);
                } while (cursor.moveToNext());
            }
        }
        return arrlstSubject;
    }
    public ArrayList<Subject> getSubjectName(String gradeId, String examPatternId)
    {



        ArrayList<Subject> arrlstSubject = new ArrayList<Subject>();
        try {

         String   selection="";


            ArrayList<String>selectionArgs = new ArrayList<String>();

            if (gradeId != null) {
                selection ="Grade_id = ? ";
                selectionArgs.add(gradeId);
            }
            // An exam pattern of "-1" means no pattern filter.
            if(!examPatternId.equals("-1")) {
                if(selection.length()!=0)
                selection += " and ";
                selection +=" Exam_Pattern_id = ?";
                selectionArgs.add(examPatternId);
            }
            // The Status condition is always added last, so the WHERE clause never ends in a
            // dangling "and" and argsArr is never null.
            if(selection.length()!=0)
                selection += " and ";
            selection+=" b.Status = ?";
            selectionArgs.add("true");
            String[] argsArr = null;
            if (selectionArgs.size() > 0) {
                argsArr = selectionArgs.toArray(new String[selectionArgs.size()]);
            }
            // The join with tbl_Package yields one row per package, and distinct collapses these
            // to one row per subject that has at least one package.
            Cursor cursor = database.rawQuery("select distinct b.Subject_id, b.Subject_name," +
                    "b.Subject_grp_id,b.Subject_code,b.Status" +
                    " from tbl_Package a, tbl_Subject b where a.Subject_id=b.Subject_id and "+selection,
                    argsArr);
            int i = cursor.getCount();
            if (i > 0) {

                // here we are running the loop to travel until the End of cursor and row.
                if (cursor.moveToFirst()) {
                    do {


                        Subject objSubject = new Subject();
                        objSubject.setSubjectId(cursor.getString(cursor.getColumnIndex("Subject_id")));
                        objSubject.setSubjectName(cursor.getString(cursor.getColumnIndex("Subject_name")));

                        arrlstSubject.add(objSubject);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrlstSubject;
    }
}
