package com.i.compete.testUI;

import com.ixritix.comman.ParentActivity;

public class ScoreBoard extends ParentActivity {
}
