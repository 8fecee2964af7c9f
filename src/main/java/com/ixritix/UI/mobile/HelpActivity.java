package com.ixritix.UI.mobile;

import com.ixritix.comman.ParentActivity;

public class HelpActivity extends ParentActivity {
}
