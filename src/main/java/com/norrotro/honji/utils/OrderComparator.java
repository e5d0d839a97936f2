/*
 * Raw Comparator whose rule is picked by kind. Kind 0 orders Size objects by descending width.
 * Kind 1 orders strings from their fifth character onward and then by length. Any other kind uses
 * String.compareTo.
 */
package com.norrotro.honji.utils;

import android.util.Size;

import java.util.Comparator;

import sort.Comparators;

public final class OrderComparator implements Comparator
{
	public final int kind;

	public OrderComparator(int kind)
	{this.kind = kind;}

	@Override
	public final int compare(Object o1, Object o2)
	{
		switch (kind)
		{
			case 0:
				Size size01 = (Size) o1, size02 = (Size) o2;
				// Equal widths compare as 0 whatever the heights are.
				if (size01.getWidth() > size02.getWidth()) return -1;
				else if (size01.getWidth() < size02.getWidth()) return 1;
				else return 0;

			case 1:
				String str1 = (String) o1, str2 = (String) o2;
				OrderComparator comparator = Comparators.nameOrder;
				int len = Math.min(str1.length(), str2.length());
				// characters are compared from index 4 on
				for (int i = 4; i < len; i++)
				{
					char c1 = str1.charAt(i);
					char c2 = str2.charAt(i);
					if (c1 == c2) continue;
					if (c1 < c2) return -1;
					else return 1;
				}
				len = str1.length();
				int len2 = str2.length();
				if (len == len2) return 0;
				if (len < len2) return -1;
				return 1;

			default:
				return ((String) o1).compareTo((String) o2);
		} //switch kind
	} //method compare
} //class OrderComparator
