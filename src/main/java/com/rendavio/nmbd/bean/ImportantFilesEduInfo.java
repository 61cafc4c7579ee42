package com.rendavio.nmbd.bean;

/**
 * One poverty-relief document in the list: the fields of an important file.
 */
public class ImportantFilesEduInfo extends ImportantFilesBean {
}
