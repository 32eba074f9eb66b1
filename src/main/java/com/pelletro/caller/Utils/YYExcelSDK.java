package com.pelletro.caller.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 根据excel文件
 */

public class YYExcelSDK {
    private static final String EXCEL_XLS = "xls";
    private static final String EXCEL_XLSX = "xlsx";

    /**
     * 读取文件第一个工作表中所有单元格的内容，xls以外的文件按xlsx读取
     *
     * @param filePath 文件路径
     * @return 按行保存的单元格内容
     * @throws IOException
     */
    public static List<List> getExcelData(String filePath) throws IOException, BiffException {
        File file = new File(filePath);
        FileInputStream inputStream = new FileInputStream(file);
        List<List> datas = new ArrayList<>();
        if (file.getName().endsWith(EXCEL_XLS)) { //Excel 2003
            Workbook wb = Workbook.getWorkbook(inputStream);
            Sheet sheet = wb.getSheet(0);

            List<String> cells = null; //装data行的data列值
            for (int i = 0; i < sheet.getRows(); i++) {
                cells = new ArrayList<>();
                for (int j = 0; j < sheet.getColumns(); j++) {
                    cells.add(sheet.getCell(j, i).getContents());
                }
                datas.add(cells);
            }
            wb.close();
            inputStream.close();
            return datas;
        }
        XSSFWorkbook wb = new XSSFWorkbook(inputStream);
        XSSFSheet sheet = wb.getSheetAt(0);
        List<String> cells = null;
        // Rows are read by position up to the last row; a blank row has no cells. getLastCellNum is
        // one past the last cell, so missing cells become "null" through string concatenation.
        for (int i = 0; i <= sheet.getLastRowNum(); i++) {
            cells=new ArrayList<>();
            for (int j = 0; sheet.getRow(i) != null && j < sheet.getRow(i).getLastCellNum(); j++) {

                System.out.print(sheet.getRow(i).getCell(j)+" ");
                cells.add(sheet.getRow(i).getCell(j)+"");
            }
            datas.add(cells);
        }
        wb.close();
        inputStream.close();
        return datas;
    }
}
