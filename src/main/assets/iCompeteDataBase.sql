CREATE TABLE tbl_Cart (
	Student_User_id TEXT,
	product_id TEXT,
	request_date TEXT,
	reward_points TEXT,
	order_status TEXT,
	Quantity TEXT,
	Product_name TEXT,
	Total_RedeemCost TEXT,
	imgUrl TEXT,
	Category_id TEXT,
	CategorY_name TEXT,
	UserSelectedQuantity TEXT
);
CREATE TABLE tbl_Complexity (
	Complexity_id TEXT,
	Complexity_level INTEGER
);
CREATE TABLE tbl_Country (
	Country_id TEXT,
	Country_name TEXT,
	CountryCode TEXT,
	Description TEXT,
	Status TEXT,
	IsdCode TEXT
);
CREATE TABLE tbl_Credit_Price (
	Credit_points REAL,
	Status TEXT,
	Price_value NUMERIC,
	Credit_id TEXT
);
CREATE TABLE tbl_Credit_assign_history (
	Assign_date TEXT,
	Assign_id TEXT,
	Balance TEXT,
	Parent_User_id TEXT,
	Points_assigned TEXT,
	Student_User_id TEXT,
	User_id TEXT,
	Credit_Purchase_id TEXT,
	Points_purchased TEXT,
	Points_value TEXT,
	Purchase_date TEXT
);
CREATE TABLE tbl_Credit_purchase_history (
	Credit_Purchase_id TEXT,
	User_id TEXT,
	Points_purchased TEXT,
	Points_value TEXT,
	Purchase_date TEXT,
	Balance TEXT
);
CREATE TABLE tbl_DateOfCalling (
	EventName TEXT,
	DateOfCalling TEXT
);
CREATE TABLE tbl_Exam_Pattern (
	Exam_Pattern_id TEXT,
	Exam_Pattern_name TEXT,
	Status TEXT,
	Age_group_id TEXT,
	IsGradeDependent TEXT,
	PackageVersion TEXT,
	WebUrl TEXT
);
CREATE TABLE tbl_Grade (
	Grade_id TEXT,
	Grade_name TEXT,
	Status INTEGER,
	OrderNo INTEGER
);
CREATE TABLE tbl_Language (
	Language_id TEXT,
	Language TEXT,
	Status TEXT
);
CREATE TABLE tbl_Master_version_control (
	Table_name TEXT,
	Version TEXT
);
CREATE TABLE tbl_Mock_Part_section (
	Section_id TEXT,
	Section_Description TEXT,
	Mock_Part_id TEXT,
	Negative_marking_ind TEXT,
	Negative_mark TEXT,
	Marks_per_ques TEXT,
	No_of_ques TEXT,
	No_of_obj_ques TEXT,
	No_of_psg_ques TEXT,
	SNo INTEGER,
	Section_name TEXT
);
CREATE TABLE tbl_Mock_Section_questions (
	Section_Question_id TEXT,
	Section_id TEXT,
	Question_id TEXT,
	Passage_id TEXT
);
CREATE TABLE tbl_Mock_Test_Results (
	Mock_result_id TEXT,
	Mock_Test_id TEXT,
	Student_id TEXT,
	Marks_obtained NUMERIC,
	Time_taken TEXT,
	Ques_attempted INTEGER,
	Not_attempted INTEGER,
	Reward_Points_gained INTEGER,
	SubmittedTestDate TEXT,
	isSync INTEGER,
	Ques_Corrected INTEGER,
	Ques_Wrong INTEGER,
	Percentile TEXT,
	ToppersScore TEXT,
	TotalMarks TEXT,
	TestCode TEXT
);
CREATE TABLE tbl_Mock_Test_result_details (
	Question_id TEXT,
	Is_Answered INTEGER,
	Negative_Marks NUMERIC,
	Answer_Marks NUMERIC,
	Time_taken TEXT,
	IsCorrect TEXT,
	Mock_result_details_id TEXT,
	Mock_Test_id TEXT,
	Student_id TEXT,
	Mock_Part_id TEXT,
	Section_id TEXT,
	isRetakeTest INTEGER,
	ActualQuestionMarks NUMERIC
);
CREATE TABLE tbl_Mock_part_result (
	Mock_Test_id TEXT,
	Mock_Part_id TEXT,
	Student_id TEXT,
	Part_marks_obtained NUMERIC,
	Ques_attempted TEXT,
	Ques_skipped TEXT,
	Correct_ques TEXT,
	Wrong_ques TEXT,
	Mock_part_result_id INTEGER,
	isRetakeTest INTEGER
);
CREATE TABLE tbl_Mock_parts (
	Mock_Part_id TEXT,
	Mock_Test_id TEXT,
	Subject_id TEXT,
	Part_Description TEXT,
	Total_marks NUMERIC,
	SNo INTEGER,
	Status TEXT
);
CREATE TABLE tbl_Mock_test (
	Mock_Test_id TEXT,
	Mock_code TEXT,
	Mock_Description TEXT,
	Minimum_marks TEXT,
	Maximum_marks NUMERIC,
	Subscriber_id TEXT,
	Duration TEXT,
	Status TEXT,
	Avg_complexity TEXT,
	Grade_id TEXT,
	Exam_pattern_id TEXT,
	MockImage TEXT,
	TotalQuestion TEXT,
	Year_id TEXT
);
CREATE TABLE tbl_Option_sequence (
	Option_seq_id TEXT,
	Option_seq TEXT,
	Status TEXT
);
CREATE TABLE tbl_Package (
	Package_id TEXT,
	Package_code TEXT,
	Pack_description TEXT,
	Price NUMERIC,
	Validity TEXT,
	Status TEXT,
	Approve_date TEXT,
	Subscriber_id TEXT,
	Grade_id TEXT,
	Exam_Pattern_id TEXT,
	Subject_id TEXT,
	isDownloaded INTEGER,
	PackageImage TEXT,
	RewardPoints TEXT,
	RatingCount TEXT,
	ReviewsCount TEXT,
	TotalRating TEXT,
	Company_name TEXT,
	SubscriberImage TEXT,
	isCustom TEXT,
	isSample TEXT,
	Sample_package_id TEXT,
	Year_id TEXT,
	CreatedBy TEXT,
	DownloadCount INTEGER,
	PackageDetailUrl TEXT,
	test_count TEXT,
	Package_Zip_Url TEXT,
	PackageId TEXT
);
CREATE TABLE tbl_PackageSyncStatus (
	Exam_Pattern_id TEXT,
	Grade_id TEXT,
	Year_id TEXT,
	Subscriber_id TEXT,
	Price TEXT,
	Subject_id TEXT,
	SeeAll INTEGER,
	LastCallDateTime TEXT,
	PageNumber INTEGER,
	TotalRecord INTEGER,
	Student_id TEXT,
	isTopRated INTEGER,
	seeAllRecordTotal TEXT
);
CREATE TABLE tbl_Package_tests (
	Package_test_id TEXT,
	Package_id TEXT,
	Test_id TEXT,
	Status TEXT,
	Test_type TEXT
);
CREATE TABLE tbl_Parent_Student (
	Student_id TEXT,
	Fname TEXT,
	Lname TEXT,
	Email TEXT,
	Password TEXT,
	Phone TEXT,
	Country TEXT,
	City TEXT,
	Grade_name TEXT,
	Exam_Pattern_name TEXT,
	Total_credit_points TEXT,
	Total_reward_points TEXT,
	Parent_id TEXT,
	isGuest TEXT,
	Age_Group_name TEXT,
	UserID TEXT
);
CREATE TABLE tbl_Passage (
	Passage_id TEXT,
	Passage_text TEXT,
	Status INTEGER
);
CREATE TABLE tbl_Pattern_Grade (
	Pattern_Grade_id TEXT,
	Exam_Pattern_id TEXT,
	Grade_id TEXT,
	Subject_grp_id TEXT
);
CREATE TABLE tbl_Product_category (
	CategoryID TEXT,
	CategoryName TEXT,
	IsActive TEXT
);
CREATE TABLE tbl_Products (
	Product_id TEXT,
	Product_name TEXT,
	Product_code TEXT,
	product_desc TEXT,
	Category_id TEXT,
	imgurl TEXT,
	Reward_points TEXT
);
CREATE TABLE tbl_Question_answer (
	Question_ans_id TEXT PRIMARY KEY,
	Question_id TEXT,
	Question_option_id TEXT,
	Status TEXT
);
CREATE TABLE tbl_Question_bank (
	Question_id TEXT PRIMARY KEY,
	Question_text TEXT,
	Question_type_id TEXT,
	Subject_grp_id TEXT,
	Subject_id TEXT,
	Topic_id TEXT,
	Complexity_id TEXT,
	Grade_id TEXT,
	Exam_Pattern_id TEXT,
	Subscriber_id TEXT,
	Tag TEXT,
	Language_id TEXT,
	Status TEXT,
	Solution TEXT
);
CREATE TABLE tbl_Question_image (
	Question_image_id TEXT PRIMARY KEY,
	Question_image_url TEXT,
	Question_id TEXT,
	Status TEXT
);
CREATE TABLE tbl_Question_options (
	Question_option_id TEXT PRIMARY KEY,
	Question_id TEXT,
	Option_seq_id TEXT,
	Option_text TEXT,
	Option_image_url TEXT,
	Status TEXT
);
CREATE TABLE tbl_Question_passage (
	Passage_question_id TEXT,
	Passage_id TEXT,
	Question_id TEXT,
	Status TEXT
);
CREATE TABLE tbl_Question_type (
	Question_type_id TEXT,
	Question_type TEXT,
	Status TEXT
);
CREATE TABLE tbl_Redeem_request (
	Request_id TEXT,
	Order_no TEXT,
	Student_User_id TEXT,
	Product_id TEXT,
	Quantity TEXT,
	Request_date TEXT,
	Reward_points TEXT,
	Order_status TEXT,
	User_name TEXT,
	Product_code TEXT,
	Category_name TEXT
);
CREATE TABLE tbl_RevisionList (
	RevisionListID TEXT,
	RevisionListName TEXT,
	Sequence INTEGER,
	CreatedDateTime TEXT,
	Student_id TEXT
);
CREATE TABLE tbl_RevisionQuestion (
	RevisionQuestionID TEXT,
	Question_id TEXT,
	Sequence INTEGER,
	CreatedDateTime TEXT,
	RevisionListID TEXT,
	Package_id TEXT,
	NoteOnQuestion TEXT
);
CREATE TABLE tbl_RoleType (
	Role_id TEXT,
	RoleTypeCode TEXT,
	Type TEXT,
	TypeDesc TEXT,
	Status TEXT
);
CREATE TABLE tbl_Student (
	Student_id TEXT,
	Fname TEXT,
	Lname TEXT,
	Email TEXT,
	Password TEXT,
	Phone TEXT,
	Country TEXT,
	City TEXT,
	Grade_id TEXT,
	Exam_Pattern_id TEXT,
	Total_credit_points TEXT,
	Total_reward_points TEXT,
	Parent_id TEXT,
	isGuest TEXT,
	Age_group_id TEXT,
	Parent_email_id TEXT,
	UserID TEXT,
	Age_Group_name TEXT,
	CountryName TEXT,
	Exam_Pattern_name TEXT,
	Grade_name TEXT,
	Subscriber_id TEXT
);
CREATE TABLE tbl_Student_ColorHandling_Mock_options_Selected (
	Question_option_id TEXT,
	Question_id TEXT,
	Mock_Test_id TEXT,
	Student_id TEXT,
	Package_id TEXT,
	isRetakeTest INTEGER,
	Mock_Part_id TEXT,
	Section_id TEXT,
	ColorSelected TEXT,
	IndexSelected INTEGER
);
CREATE TABLE tbl_Student_Mock_options_Selected (
	Question_option_id TEXT,
	Question_id TEXT,
	QuestionTimer TEXT,
	Mock_Test_id TEXT,
	Student_id TEXT,
	Student_question_option_id TEXT,
	Package_id TEXT,
	OptionSequenceName TEXT,
	isRetakeTest INTEGER
);
CREATE TABLE tbl_Student_Parent_Request (
	Message_id TEXT,
	MessageText TEXT,
	DateOfRequest TEXT,
	Student_User_Id TEXT,
	Parent_User_id TEXT,
	IsChecked TEXT
);
CREATE TABLE tbl_Student_Question_Option_Selected (
	Question_option_id TEXT,
	Question_id TEXT,
	QuestionTimer TEXT,
	Test_id TEXT,
	Student_id TEXT,
	Student_question_option_id TEXT,
	Package_id TEXT,
	OptionSequenceName TEXT,
	isRetakeTest INTEGER
);
CREATE TABLE tbl_Student_Test (
	Student_Test_id TEXT,
	Student_id TEXT,
	Test_id TEXT,
	Attempted_date TEXT,
	isAttempted TEXT,
	Package_id TEXT
);
CREATE TABLE tbl_Student_packages (
	Student_package_id TEXT,
	Student_id TEXT,
	Package_id TEXT,
	Download_date TEXT,
	Reward_points TEXT,
	isSync INTEGER,
	isViewed INTEGER,
	isSuccess INTEGER
);
CREATE TABLE tbl_Subject (
	Subject_id TEXT,
	Subject_name TEXT,
	Subject_grp_id TEXT,
	Subject_code TEXT,
	Status TEXT
);
CREATE TABLE tbl_Subject_Group (
	Subject_grp_id TEXT,
	Subject_grp_name TEXT,
	Subject_grp_code TEXT,
	Status TEXT
);
CREATE TABLE tbl_Subscriber (
	Subscriber_id TEXT,
	User_Fname TEXT,
	User_Lname TEXT,
	Email TEXT,
	Contact_no TEXT,
	Address TEXT,
	Company_name TEXT,
	Password TEXT,
	isActive TEXT,
	Image_url TEXT,
	UserID TEXT,
	Weight REAL,
	Web_Url TEXT,
	SubscriberStatus TEXT
);
CREATE TABLE tbl_SubscriberAndExamPattern (
	SubscriberUserID TEXT,
	Exam_Pattern_id TEXT,
	ApprovedCount INTEGER,
	PublishedCount INTEGER
);
CREATE TABLE tbl_SynTableData (
	tbl_Name TEXT,
	Student_id TEXT,
	isSync INTEGER
);
CREATE TABLE tbl_Test (
	Test_id TEXT,
	Test_code TEXT,
	Negative_marking_ind TEXT,
	Negative_mark TEXT,
	Minimum_marks TEXT,
	Maximum_marks NUMERIC,
	Topic_id TEXT,
	Subject_id TEXT,
	Subscriber_id TEXT,
	Duration TEXT,
	Status TEXT,
	Reward_points TEXT,
	Grade_id TEXT,
	Exam_pattern_id TEXT,
	Avg_complexity TEXT,
	Test_description TEXT,
	TestImage TEXT,
	Total_Questions TEXT
);
CREATE TABLE tbl_Test_Results (
	Test_result_id TEXT,
	Test_id TEXT,
	Student_id TEXT,
	Marks_obtained NUMERIC,
	Time_taken TEXT,
	Ques_attempted INTEGER,
	Not_attempted INTEGER,
	Reward_Points_gained INTEGER,
	SubmittedTestDate TEXT,
	isSync INTEGER,
	Ques_Corrected INTEGER,
	Ques_Wrong INTEGER,
	Percentile TEXT,
	ToppersScore TEXT,
	TotalMarks TEXT,
	TestCode TEXT,
	isRetakeTest INTEGER
);
CREATE TABLE tbl_Test_questions (
	Test_question_id TEXT,
	Test_id TEXT,
	Question_id TEXT,
	Question_marks NUMERIC,
	Status TEXT
);
CREATE TABLE tbl_Test_result_details (
	Question_id TEXT,
	Is_Answered INTEGER,
	Negative_Marks NUMERIC,
	Answer_Marks NUMERIC,
	Time_taken TEXT,
	IsCorrect TEXT,
	Test_result_details_id TEXT,
	Test_id TEXT,
	Student_id TEXT,
	isRetakeTest INTEGER
);
CREATE TABLE tbl_Topic (
	Topic_id TEXT,
	Topic_name TEXT,
	Subject_id TEXT,
	Status TEXT
);
CREATE TABLE tbl_Year (
	Year TEXT,
	Year_id TEXT,
	IsCurrent INTEGER
);
INSERT INTO tbl_Master_version_control (Table_name, Version) VALUES ('Complexity', '0');
INSERT INTO tbl_Master_version_control (Table_name, Version) VALUES ('Country', '0');
INSERT INTO tbl_Master_version_control (Table_name, Version) VALUES ('Exam_Pattern', '0');
INSERT INTO tbl_Master_version_control (Table_name, Version) VALUES ('Grade', '0');
INSERT INTO tbl_Master_version_control (Table_name, Version) VALUES ('Language', '0');
INSERT INTO tbl_Master_version_control (Table_name, Version) VALUES ('Option_sequence', '0');
INSERT INTO tbl_Master_version_control (Table_name, Version) VALUES ('Pattern_Grade', '0');
INSERT INTO tbl_Master_version_control (Table_name, Version) VALUES ('Question_type', '0');
INSERT INTO tbl_Master_version_control (Table_name, Version) VALUES ('RoleType', '0');
INSERT INTO tbl_Master_version_control (Table_name, Version) VALUES ('Subject', '0');
INSERT INTO tbl_Master_version_control (Table_name, Version) VALUES ('Subject_Group', '0');
INSERT INTO tbl_Master_version_control (Table_name, Version) VALUES ('Subscribers', '0');
INSERT INTO tbl_Master_version_control (Table_name, Version) VALUES ('Topic', '0');
INSERT INTO tbl_Master_version_control (Table_name, Version) VALUES ('tbl_Credit_price', '0');
INSERT INTO tbl_Master_version_control (Table_name, Version) VALUES ('tbl_year', '0');
