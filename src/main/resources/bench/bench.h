// KernelBench buffer and reduction programs: fills a buffer with a value.
__kernel void fill(int value, __global int* data) {
	data[get_global_id(0)] = value;
}
