/*
 * Writes small workbooks into a temporary folder, one in .xls form with jxl and one in .xlsx form
 * with Apache POI, and checks that YYExcelSDK.getExcelData returns each row as a list of cell
 * strings.
 */
package com.pelletro.caller.Utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The Excel calling job's reader: the first sheet's cells, row by row. */
public class YYExcelSDKTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsAnXlsFileRowByRow() throws Exception {
        File file = folder.newFile("names.xls");
        WritableWorkbook workbook = Workbook.createWorkbook(file);
        WritableSheet sheet = workbook.createSheet("Sheet1", 0);
        sheet.addCell(new Label(0, 0, "张三"));
        sheet.addCell(new Label(1, 0, "1号"));
        sheet.addCell(new Label(0, 1, "李四"));
        sheet.addCell(new Label(1, 1, "2号"));
        // write and then close finish the file before getExcelData opens it by path.
        workbook.write();
        workbook.close();

        List<List> rows = YYExcelSDK.getExcelData(file.getPath());

        assertEquals(Arrays.asList(Arrays.asList("张三", "1号"), Arrays.asList("李四", "2号")), rows);
    }

    @Test
    public void readsAnXlsxFileWithRowsOfTheirOwnLengthPastABlankRow() throws Exception {
        File file = folder.newFile("names.xlsx");
        try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            XSSFSheet sheet = workbook.createSheet("Sheet1");
            XSSFRow first = sheet.createRow(0);
            first.createCell(0).setCellValue("王五");
            first.createCell(1).setCellValue("3号");
            // Row 1 is never created, which leaves a gap between the rows, and row 2 has one cell
            // while row 0 has two.
            sheet.createRow(2).createCell(0).setCellValue("赵六");
            workbook.write(out);
        }

        List<List> rows = YYExcelSDK.getExcelData(file.getPath());

        // The expected list reads the skipped row as an empty list, and each row keeps its own
        // length instead of being padded to the widest row.
        assertEquals(Arrays.asList(Arrays.asList("王五", "3号"), Arrays.asList(), Arrays.asList("赵六")), rows);
    }
}
