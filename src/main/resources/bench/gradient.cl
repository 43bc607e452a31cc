// KernelBench render program: the signed horizontal luminance gradient of each pixel,
// weighted by the first colour key; 0 on the left and right edges.
__kernel void gradient(__global float* out, __global const uchar4* in, __global const int* params,
		__global float* tmp, __global const float* colour_matrix, int width, int height) {
	int i = get_global_id(0);
	if (i >= width * height)
		return;
	int x = i % width;
	if (x == 0 || x == width - 1) {
		out[i] = 0.0f;
		return;
	}
	float left = luminance(mat4_mul(colour_matrix, unpack_rgba(in[i - 1])));
	float right = luminance(mat4_mul(colour_matrix, unpack_rgba(in[i + 1])));
	float g = right - left;
	tmp[7 * i + 4] = g;
	out[i] = params[0] > 0 ? read_key(params, 0).weight * g : g;
}
