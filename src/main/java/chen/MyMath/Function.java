/*
 * Sorts int arrays in place with a descending quicksort, reversing the result when ascending order
 * is asked for.
 */
package chen.MyMath;

public class Function {
	
	/**
	 * 对数组进行排序
	 * @param array 排序的数组
	 * @param isGrow 是否是递增数组，true递增，false递减
	 */
	public static void Sort(int[] array,boolean isGrow)
	{
		// QuickSort reads data[left], so an empty array skips it.
		if(array.length > 0)
			QuickSort(array,0 ,array.length);
		// Ascending order swaps ends of the descending result: {3,1,2} sorts to {3,2,1}, then
		// becomes {1,2,3}.
		if(isGrow){
			for(int i = 0 ;i < array.length / 2 ;i++){
				int t = array[i] ;
				array[i] = array[array.length - 1 - i];
				array[array.length - 1 - i] = t ;
			}
		}
	}
	
	//从大到小排序，right为结束位置(不含)
	public static void QuickSort(int[] data, int left, int right)
	{
		// Same partition as in MyFile: the pivot is data[left], right is exclusive, and larger
		// values end up first.
		int i = left ;
		int j = right;
		int middle = data[left];
		do{
			while(++i < right && data[i] > middle) ;
			while(--j > left && data[j] < middle) ;
			if(i >= j){
				data[left] = data[j];
				data[j] = middle;
				if(left < j){
					QuickSort(data,left ,j ) ;
				}
				if(right > i){
					QuickSort(data,i, right) ;
				}
				break ;
			}
			
			int temp = data[i];
			data[i] = data[j];
			data[j] = temp;
		}while(true);
	}
}
