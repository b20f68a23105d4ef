package com.example.mylibrary.ListView.item;

public class XListViewFooterNew {
}
